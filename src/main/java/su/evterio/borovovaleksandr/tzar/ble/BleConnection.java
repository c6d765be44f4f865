package su.evterio.borovovaleksandr.tzar.ble;

import com.polidea.rxandroidble2.RxBleDevice;

/**
 * The connection block of one `RxBleDevice`.
 */
public class BleConnection {

    public final RxBleDevice device;

    /**
     * Only stores the device. Building one opens no connection.
     */
    public BleConnection(RxBleDevice device) {
        this.device = device;
    }
}
