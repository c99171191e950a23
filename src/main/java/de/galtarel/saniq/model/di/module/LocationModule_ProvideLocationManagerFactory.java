/*
 * Dagger factory that produces the LocationManager from LocationModule. Each get call asks the
 * context provider for a Context, passes it to provideLocationManager and returns the result. It
 * throws if that result is null. create is the static way to build the factory from a module and a
 * context provider.
 */
package de.galtarel.saniq.model.di.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
    private final LocationModule module;

    private final Provider<Context> contextProvider;

    public LocationModule_ProvideLocationManagerFactory(
            LocationModule module,
            Provider<Context> contextProvider) {
        // These checks run only when Java assertions are enabled; with them off, a null argument
        // is stored as it is.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationManager get() {
        return Preconditions.checkNotNull(
                module.provideLocationManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationManager> create(
            LocationModule module,
            Provider<Context> contextProvider) {
        return new LocationModule_ProvideLocationManagerFactory(module, contextProvider);
    }
}
