/*
 * Holds an RxBleClient and a BleDevice, which it injects into itself from the app component when
 * constructed.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import com.polidea.rxandroidble2.RxBleClient;

import javax.inject.Inject;

import su.evterio.borovovaleksandr.tzar.App;

public class BleScanner {

    @Inject
    RxBleClient rxBleClient;

    @Inject
    BleDevice bleDevice;

    public BleScanner() {
        App.getComponent().injectBleScanner(this);
    }
}
