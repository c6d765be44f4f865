/*
 * Supplies BleDevice instances by delegating to RxBleModule.provideBleDevice and rejecting a null
 * result.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxBleModule_ProvideBleDeviceFactory implements Factory<BleDevice> {
  private final RxBleModule module;

  public RxBleModule_ProvideBleDeviceFactory(RxBleModule module) {
    this.module = module;
  }

  @Override
  public BleDevice get() {
    // Each get call invokes the module method again. A null return throws with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideBleDevice(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxBleModule_ProvideBleDeviceFactory create(RxBleModule module) {
    return new RxBleModule_ProvideBleDeviceFactory(module);
  }

  /**
   * Static form that takes the module instance as an argument instead of the stored one, with the
   * same null check.
   */
  public static BleDevice proxyProvideBleDevice(RxBleModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBleDevice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
