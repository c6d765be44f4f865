package su.evterio.borovovaleksandr.tzar.ble;

/**
 * The app's BLE entry point, handed to MainActivity by the component.
 */
public class Ble {
}
