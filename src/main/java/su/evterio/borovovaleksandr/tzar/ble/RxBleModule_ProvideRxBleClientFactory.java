/*
 * Supplies the RxBleClient by passing an Android Context to RxBleModule.provideRxBleClient. The
 * Context comes from a separate Provider that is read at each get call rather than at
 * construction, so building the factory does not request a Context. A null client from the module
 * raises an exception.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxBleModule_ProvideRxBleClientFactory implements Factory<RxBleClient> {
  private final RxBleModule module;

  private final Provider<Context> contextProvider;

  public RxBleModule_ProvideRxBleClientFactory(
      RxBleModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxBleClient get() {
    // contextProvider.get runs first, then the module call, then the null check.
    return Preconditions.checkNotNull(
        module.provideRxBleClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxBleModule_ProvideRxBleClientFactory create(
      RxBleModule module, Provider<Context> contextProvider) {
    return new RxBleModule_ProvideRxBleClientFactory(module, contextProvider);
  }

  /**
   * Variant for callers that already hold both the module and the Context, so no Provider is
   * involved.
   */
  public static RxBleClient proxyProvideRxBleClient(RxBleModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRxBleClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
