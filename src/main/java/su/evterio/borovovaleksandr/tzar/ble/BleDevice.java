package su.evterio.borovovaleksandr.tzar.ble;

import com.polidea.rxandroidble2.RxBleDevice;

/**
 * BLE device blank. It is necessary for setting the device parameters
 */
public class BleDevice {

    public RxBleDevice device;

    public BleConnection connection;

    /**
     * Set the ble-device that will be handled by the app
     *
     * @param device BLE
     */
    public void set(RxBleDevice device) {
        this.device = device;
        // A new connection is built on every call, so a connection obtained before re-setting the
        // device stays bound to the old device.
        connection = new BleConnection(device);
    }

    /**
     * @return The block that contains the connection to the current `RxBleDevice`
     * */
    public BleConnection getConnectionToDevice() {
        return connection;
    }

    public String getName() {
        if (device != null) {
            return device.getName();
        } else {
            // Returns the text "null" rather than a null reference, so callers can print the name
            // without a check.
            return "null";
        }
    }

    public void reset() {
        device = null;
        // After reset, getConnectionToDevice returns null until set is called again.
        connection = null;
    }

    public boolean isSet() {
        return device != null;
    }
}
