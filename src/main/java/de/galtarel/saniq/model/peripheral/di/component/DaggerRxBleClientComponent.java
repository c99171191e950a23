/*
 * Builds the RxBleClientComponent object graph. The Builder collects an RxBleClientModule, and
 * build() checks that it was given before constructing the component. initialize wraps the
 * module's factory in a DoubleCheck, so every injection from one component shares a single
 * RxBleClient. inject(BeurerBF710Connector) hands that shared client to the connector's members
 * injector, while inject(MIRSmartOneConnector) sets nothing on its argument.
 */
package de.galtarel.saniq.model.peripheral.di.component;

import com.polidea.rxandroidble.RxBleClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.peripheral.connector.BeurerBF710Connector;
import de.galtarel.saniq.model.peripheral.connector.BeurerBF710Connector_MembersInjector;
import de.galtarel.saniq.model.peripheral.connector.MIRSmartOneConnector;
import de.galtarel.saniq.model.peripheral.di.module.RxBleClientModule;
import de.galtarel.saniq.model.peripheral.di.module.RxBleClientModule_ProvideRxBleClientFactory;

import javax.inject.Provider;

public final class DaggerRxBleClientComponent implements RxBleClientComponent {
    /**
     * Cached provider: DoubleCheck calls the module factory at most once per component and returns
     * that same RxBleClient on every later get().
     */
    private Provider<RxBleClient> provideRxBleClientProvider;
    private MembersInjector<BeurerBF710Connector> beurerBF710ConnectorMembersInjector;

    private DaggerRxBleClientComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The provider must be assigned before the members injector on the next line captures it.
        // Swapping the two lines would pass that injector a null provider.
        this.provideRxBleClientProvider = DoubleCheck.provider(RxBleClientModule_ProvideRxBleClientFactory.create(builder.rxBleClientModule));
        this.beurerBF710ConnectorMembersInjector = BeurerBF710Connector_MembersInjector.create(provideRxBleClientProvider);
    }

    @Override
    public void inject(BeurerBF710Connector connector) {
        beurerBF710ConnectorMembersInjector.injectMembers(connector);
    }

    @Override
    public void inject(MIRSmartOneConnector connector) {
        // The no-op injector leaves the connector untouched, so this call changes nothing on its
        // argument.
        MembersInjectors.<MIRSmartOneConnector>noOp().injectMembers(connector);
    }

    public static final class Builder {
        private RxBleClientModule rxBleClientModule;

        private Builder() {
        }

        public RxBleClientComponent build() {
            // Without a module the factory would have nothing to call, so build() refuses with an
            // IllegalStateException that names the module class.
            if (rxBleClientModule == null) {
                throw new IllegalStateException(RxBleClientModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerRxBleClientComponent(this);
        }

        public Builder rxBleClientModule(RxBleClientModule rxBleClientModule) {
            // A null argument throws NullPointerException right here instead of surfacing later at
            // build().
            this.rxBleClientModule = Preconditions.checkNotNull(rxBleClientModule);
            return this;
        }
    }
}
