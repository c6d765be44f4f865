/*
 * Provides Ble, BleDevice and BleScanner built with new, and an RxBleClient created from the
 * graph's Context, each scoped as a component-wide singleton.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class RxBleModule {

    @Provides
    @Singleton
    public Ble provideBle() {
        return new Ble();
    }

    @Provides
    @Singleton
    public RxBleClient provideRxBleClient(Context context) {
        return RxBleClient.create(context);
    }

    @Provides
    @Singleton
    public BleDevice provideBleDevice() {
        return new BleDevice();
    }

    @Provides
    @Singleton
    public BleScanner provideBleScanner() {
        // The constructor calls App.getComponent(), so the component must already be built.
        return new BleScanner();
    }
}
