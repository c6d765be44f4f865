/*
 * Static setter through which Dagger's members injection stores a BleScanner into a RideHandler's
 * package-visible field.
 */
package su.evterio.borovovaleksandr.tzar.helper;

import su.evterio.borovovaleksandr.tzar.ble.BleScanner;

public final class RideHandler_MembersInjector {

  private RideHandler_MembersInjector() {
  }

  public static void injectBleScanner(RideHandler instance, BleScanner bleScanner) {
    instance.bleScanner = bleScanner;
  }
}
