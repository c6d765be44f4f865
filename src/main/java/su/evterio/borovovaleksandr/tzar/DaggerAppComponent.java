/*
 * Dagger component that wires the app's Bluetooth LE and ride objects. Builder collects three
 * modules, defaulting RxBleModule and HelperModule and requiring AppModule; the constructor then
 * runs initialize, which wraps each module factory in DoubleCheck so each binding is built on
 * first use and reused for the component's lifetime. Each public inject method delegates to a
 * private helper that pulls from these providers and sets fields through the target's members
 * injector. As a result, every target given a BleDevice or BleScanner by this component receives
 * the same instance.
 */
package su.evterio.borovovaleksandr.tzar;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import su.evterio.borovovaleksandr.tzar.activity.MainActivity;
import su.evterio.borovovaleksandr.tzar.activity.MainActivity_MembersInjector;
import su.evterio.borovovaleksandr.tzar.ble.Ble;
import su.evterio.borovovaleksandr.tzar.ble.BleDevice;
import su.evterio.borovovaleksandr.tzar.ble.BleScanner;
import su.evterio.borovovaleksandr.tzar.ble.BleScanner_MembersInjector;
import su.evterio.borovovaleksandr.tzar.ble.RxBleModule;
import su.evterio.borovovaleksandr.tzar.ble.RxBleModule_ProvideBleDeviceFactory;
import su.evterio.borovovaleksandr.tzar.ble.RxBleModule_ProvideBleFactory;
import su.evterio.borovovaleksandr.tzar.ble.RxBleModule_ProvideBleScannerFactory;
import su.evterio.borovovaleksandr.tzar.ble.RxBleModule_ProvideRxBleClientFactory;
import su.evterio.borovovaleksandr.tzar.fragment.MapFragment;
import su.evterio.borovovaleksandr.tzar.fragment.MapFragment_MembersInjector;
import su.evterio.borovovaleksandr.tzar.helper.HelperModule;
import su.evterio.borovovaleksandr.tzar.helper.HelperModule_ProvideRideHanderFactory;
import su.evterio.borovovaleksandr.tzar.helper.RideHandler;
import su.evterio.borovovaleksandr.tzar.helper.RideHandler_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Ble> provideBleProvider;

  /**
   * Read only inside initialize, as an input to the RxBleClient and RideHandler factories; no
   * inject method hands out the Context itself.
   */
  private Provider<Context> provideContextProvider;

  private Provider<RxBleClient> provideRxBleClientProvider;

  private Provider<BleDevice> provideBleDeviceProvider;

  private Provider<BleScanner> provideBleScannerProvider;

  /**
   * Private, so instances come only from Builder.build after its module checks.
   */
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the factory: the first get() builds the object and later calls, from
    // any thread, return that same instance.
    this.provideBleProvider = DoubleCheck.provider(RxBleModule_ProvideBleFactory.create(builder.rxBleModule));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Must follow the provideContextProvider assignment, because the factory receives the field's
    // current value; reordering would pass it null.
    this.provideRxBleClientProvider = DoubleCheck.provider(RxBleModule_ProvideRxBleClientFactory.create(builder.rxBleModule, provideContextProvider));
    this.provideBleDeviceProvider = DoubleCheck.provider(RxBleModule_ProvideBleDeviceFactory.create(builder.rxBleModule));
    this.provideBleScannerProvider = DoubleCheck.provider(RxBleModule_ProvideBleScannerFactory.create(builder.rxBleModule));
    // Also depends on the context provider, which is why it is set after provideContextProvider.
    this.provideRideHanderProvider = DoubleCheck.provider(HelperModule_ProvideRideHanderFactory.create(builder.helperModule, provideContextProvider));
  }

  /**
   * Sets nothing on the given Ble.
   */
  @Override
  public void injectBle(Ble ble) {
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  @Override
  public void injectBleScanner(BleScanner bleScanner) {
    injectBleScanner2(bleScanner);
  }

  /**
   * Declared here, but assigned in initialize like the other providers, before any inject method
   * can run.
   */
  private Provider<RideHandler> provideRideHanderProvider;

  @Override
  public void injectMapFragment(MapFragment mapFragment) {
    injectMapFragment2(mapFragment);
  }

  @Override
  public void injectRideHandler(RideHandler rideHandler) {
    injectRideHandler2(rideHandler);
  }

  /**
   * Each helper returns its argument, and the public inject methods ignore that result.
   */
  private MainActivity injectMainActivity2(MainActivity instance) {
    MainActivity_MembersInjector.injectBle(instance, provideBleProvider.get());
    return instance;
  }

  private BleScanner injectBleScanner2(BleScanner instance) {
    // The first get() here builds the RxBleClient; every later BleScanner injection reuses it.
    BleScanner_MembersInjector.injectRxBleClient(instance, provideRxBleClientProvider.get());
    BleScanner_MembersInjector.injectBleDevice(instance, provideBleDeviceProvider.get());
    return instance;
  }

  private MapFragment injectMapFragment2(MapFragment instance) {
    // This BleScanner is the one RideHandler receives, and this BleDevice the one BleScanner
    // receives.
    MapFragment_MembersInjector.injectBleScanner(instance, provideBleScannerProvider.get());
    MapFragment_MembersInjector.injectBleDevice(instance, provideBleDeviceProvider.get());
    MapFragment_MembersInjector.injectRideHandler(instance, provideRideHanderProvider.get());
    return instance;
  }

  private RideHandler injectRideHandler2(RideHandler instance) {
    RideHandler_MembersInjector.injectBleScanner(instance, provideBleScannerProvider.get());
    return instance;
  }

  public static final class Builder {
    private RxBleModule rxBleModule;

    private AppModule appModule;

    private HelperModule helperModule;

    private Builder() {
    }

    /**
     * RxBleModule and HelperModule fall back to new default instances, but AppModule has none, so
     * leaving it unset fails with an IllegalStateException naming the class.
     */
    public AppComponent build() {
      if (rxBleModule == null) {
        this.rxBleModule = new RxBleModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder helperModule(HelperModule helperModule) {
      // Preconditions.checkNotNull throws on null, so a module cannot be cleared once set; calling
      // a setter again replaces the earlier module.
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder rxBleModule(RxBleModule rxBleModule) {
      this.rxBleModule = Preconditions.checkNotNull(rxBleModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
