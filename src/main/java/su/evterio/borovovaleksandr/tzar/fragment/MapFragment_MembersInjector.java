/*
 * Static setters through which Dagger's members injection stores a BleScanner, a BleDevice and a
 * RideHandler into a MapFragment. Each one writes the field directly, so those fields must not be
 * private.
 */
package su.evterio.borovovaleksandr.tzar.fragment;

import su.evterio.borovovaleksandr.tzar.ble.BleDevice;
import su.evterio.borovovaleksandr.tzar.ble.BleScanner;
import su.evterio.borovovaleksandr.tzar.helper.RideHandler;

public final class MapFragment_MembersInjector {

  /**
   * The private constructor leaves only the static methods usable.
   */
  private MapFragment_MembersInjector() {
  }

  public static void injectBleScanner(MapFragment instance, BleScanner bleScanner) {
    instance.bleScanner = bleScanner;
  }

  public static void injectBleDevice(MapFragment instance, BleDevice bleDevice) {
    instance.bleDevice = bleDevice;
  }

  public static void injectRideHandler(MapFragment instance, RideHandler rideHandler) {
    instance.rideHandler = rideHandler;
  }
}
