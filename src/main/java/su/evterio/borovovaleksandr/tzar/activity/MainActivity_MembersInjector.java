/*
 * Assigns MainActivity's package-private ble field directly from the same package.
 */
package su.evterio.borovovaleksandr.tzar.activity;

import su.evterio.borovovaleksandr.tzar.ble.Ble;

public final class MainActivity_MembersInjector {

  private MainActivity_MembersInjector() {
  }

  public static void injectBle(MainActivity instance, Ble ble) {
    instance.ble = ble;
  }
}
