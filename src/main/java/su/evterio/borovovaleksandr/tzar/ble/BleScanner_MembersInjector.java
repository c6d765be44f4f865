/*
 * Fills the rxBleClient and bleDevice fields of an existing BleScanner from two Providers. create
 * builds an injector that holds both providers. injectMembers asks each provider for a value and
 * hands it to a static setter, which writes the field directly, so those fields must be reachable
 * from this package.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleScanner_MembersInjector implements MembersInjector<BleScanner> {
  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<BleDevice> bleDeviceProvider;

  public BleScanner_MembersInjector(
      Provider<RxBleClient> rxBleClientProvider, Provider<BleDevice> bleDeviceProvider) {
    this.rxBleClientProvider = rxBleClientProvider;
    this.bleDeviceProvider = bleDeviceProvider;
  }

  public static MembersInjector<BleScanner> create(
      Provider<RxBleClient> rxBleClientProvider, Provider<BleDevice> bleDeviceProvider) {
    return new BleScanner_MembersInjector(rxBleClientProvider, bleDeviceProvider);
  }

  @Override
  public void injectMembers(BleScanner instance) {
    // The client is assigned before the device. Values are fetched anew on every injectMembers
    // call, so whether scanners share instances depends on the providers.
    injectRxBleClient(instance, rxBleClientProvider.get());
    injectBleDevice(instance, bleDeviceProvider.get());
  }

  public static void injectRxBleClient(BleScanner instance, RxBleClient rxBleClient) {
    instance.rxBleClient = rxBleClient;
  }

  public static void injectBleDevice(BleScanner instance, BleDevice bleDevice) {
    instance.bleDevice = bleDevice;
  }
}
