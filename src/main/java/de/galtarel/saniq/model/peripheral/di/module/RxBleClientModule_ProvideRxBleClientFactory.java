/*
 * Adapts RxBleClientModule.provideRxBleClient() to Dagger's Factory interface, so a component can
 * request the client through a Provider. Each get() calls the module method again; caching is left
 * to the DoubleCheck wrapper that the component adds.
 */
package de.galtarel.saniq.model.peripheral.di.module;

import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxBleClientModule_ProvideRxBleClientFactory implements Factory<RxBleClient> {
    private final RxBleClientModule module;

    public RxBleClientModule_ProvideRxBleClientFactory(RxBleClientModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<RxBleClient> create(RxBleClientModule module) {
        return new RxBleClientModule_ProvideRxBleClientFactory(module);
    }

    /**
     * Proxies {@link RxBleClientModule#provideRxBleClient()}.
     */
    public static RxBleClient proxyProvideRxBleClient(RxBleClientModule instance) {
        return instance.provideRxBleClient();
    }

    @Override
    public RxBleClient get() {
        // If the module returns null, this throws NullPointerException with the message below.
        // proxyProvideRxBleClient above does no such check.
        return Preconditions.checkNotNull(
                module.provideRxBleClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
