/*
 * A Dagger members injector that assigns the rxBleClient field of a BeurerBF710Connector from a
 * Provider. Both injectMembers and the static injectRxBleClient call the provider each time they
 * run and write the field directly.
 */
package de.galtarel.saniq.model.peripheral.connector;

import com.polidea.rxandroidble.RxBleClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeurerBF710Connector_MembersInjector implements MembersInjector<BeurerBF710Connector> {
  private final Provider<RxBleClient> rxBleClientProvider;

  public BeurerBF710Connector_MembersInjector(Provider<RxBleClient> rxBleClientProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert rxBleClientProvider != null;
    this.rxBleClientProvider = rxBleClientProvider;
  }

  @Override
  public void injectMembers(BeurerBF710Connector instance) {
    // A null target throws NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBleClient = rxBleClientProvider.get();
  }

  public static MembersInjector<BeurerBF710Connector> create(
      Provider<RxBleClient> rxBleClientProvider) {
    return new BeurerBF710Connector_MembersInjector(rxBleClientProvider);
  }

  /**
   * Skips the null check that injectMembers makes, so a null instance fails when the field is
   * assigned.
   */
  public static void injectRxBleClient(
      BeurerBF710Connector instance, Provider<RxBleClient> rxBleClientProvider) {
    instance.rxBleClient = rxBleClientProvider.get();
  }
}
