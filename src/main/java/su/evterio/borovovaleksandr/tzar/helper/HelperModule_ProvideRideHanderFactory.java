/*
 * Dagger factory for RideHandler. get() takes a Context from the context provider and passes it to
 * HelperModule.provideRideHander. It keeps no instance, so every call builds a new RideHandler.
 * create() wraps a module and a provider.
 */
package su.evterio.borovovaleksandr.tzar.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideRideHanderFactory implements Factory<RideHandler> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  public HelperModule_ProvideRideHanderFactory(
      HelperModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RideHandler get() {
    // A null from the module method throws here with this message, so it never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideRideHander(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelperModule_ProvideRideHanderFactory create(
      HelperModule module, Provider<Context> contextProvider) {
    return new HelperModule_ProvideRideHanderFactory(module, contextProvider);
  }
}
