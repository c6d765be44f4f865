/*
 * Keeps its Context and has the app's component inject bleScanner from inside the constructor.
 */
package su.evterio.borovovaleksandr.tzar.helper;

import android.content.Context;

import javax.inject.Inject;

import su.evterio.borovovaleksandr.tzar.App;
import su.evterio.borovovaleksandr.tzar.ble.BleScanner;

public class RideHandler {

    final Context context;

    @Inject
    BleScanner bleScanner;

    public RideHandler(Context context) {
        this.context = context;
        // App.getComponent() must already exist before any RideHandler is built.
        App.getComponent().injectRideHandler(this);
    }
}
