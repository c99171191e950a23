/*
 * Declares the injection entry points for the two BLE connectors. It is backed by
 * RxBleClientModule and scoped @Singleton, so one component keeps one RxBleClient for its
 * lifetime.
 */
package de.galtarel.saniq.model.peripheral.di.component;

import dagger.Component;

import de.galtarel.saniq.model.peripheral.connector.BeurerBF710Connector;
import de.galtarel.saniq.model.peripheral.connector.MIRSmartOneConnector;
import de.galtarel.saniq.model.peripheral.di.module.RxBleClientModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {RxBleClientModule.class})
public interface RxBleClientComponent {

    void inject(BeurerBF710Connector beurerBF710Connector);

    void inject(MIRSmartOneConnector mirSmartOneConnector);
}
