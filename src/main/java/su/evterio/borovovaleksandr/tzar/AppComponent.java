/*
 * Declares the app's singleton-scoped Dagger component over three modules, with one
 * member-injection method for each class that fills its own @Inject fields.
 */
package su.evterio.borovovaleksandr.tzar;

import javax.inject.Singleton;

import dagger.Component;
import su.evterio.borovovaleksandr.tzar.activity.MainActivity;
import su.evterio.borovovaleksandr.tzar.ble.Ble;
import su.evterio.borovovaleksandr.tzar.ble.BleScanner;
import su.evterio.borovovaleksandr.tzar.ble.RxBleModule;
import su.evterio.borovovaleksandr.tzar.fragment.MapFragment;
import su.evterio.borovovaleksandr.tzar.helper.HelperModule;
import su.evterio.borovovaleksandr.tzar.helper.RideHandler;

@Singleton
@Component(modules = {AppModule.class, RxBleModule.class, HelperModule.class})
public interface AppComponent {

    // Callers pass themselves, as BleScanner does in its constructor and MapFragment does in
    // onAttach.
    void injectBle(Ble ble);

    void injectMainActivity(MainActivity activity);

    void injectBleScanner(BleScanner bleScanner);

    void injectMapFragment(MapFragment mapFragment);

    void injectRideHandler(RideHandler rideHandler);
}
