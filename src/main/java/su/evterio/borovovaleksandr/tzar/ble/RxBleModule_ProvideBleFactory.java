/*
 * Supplies Ble objects through RxBleModule.provideBle, using the module stored at construction and
 * checking that the result is not null.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxBleModule_ProvideBleFactory implements Factory<Ble> {
  private final RxBleModule module;

  public RxBleModule_ProvideBleFactory(RxBleModule module) {
    this.module = module;
  }

  @Override
  public Ble get() {
    // Preconditions.checkNotNull throws with the given message when provideBle returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideBle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxBleModule_ProvideBleFactory create(RxBleModule module) {
    return new RxBleModule_ProvideBleFactory(module);
  }

  public static Ble proxyProvideBle(RxBleModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
