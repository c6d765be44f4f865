/*
 * Supplies BleScanner objects through RxBleModule.provideBleScanner. get uses the stored module,
 * while proxyProvideBleScanner takes one as an argument, and both throw rather than return null.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxBleModule_ProvideBleScannerFactory implements Factory<BleScanner> {
  private final RxBleModule module;

  public RxBleModule_ProvideBleScannerFactory(RxBleModule module) {
    this.module = module;
  }

  @Override
  public BleScanner get() {
    // Nothing is cached here: every get call asks the module again, so each call yields a new
    // scanner unless the module reuses an instance.
    return Preconditions.checkNotNull(
        module.provideBleScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxBleModule_ProvideBleScannerFactory create(RxBleModule module) {
    return new RxBleModule_ProvideBleScannerFactory(module);
  }

  public static BleScanner proxyProvideBleScanner(RxBleModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBleScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
