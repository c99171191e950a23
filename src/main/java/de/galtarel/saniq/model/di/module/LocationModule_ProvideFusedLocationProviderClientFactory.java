/*
 * Supplies a FusedLocationProviderClient for dependency injection by calling the location module
 * with a Context taken from the context provider. The module and provider are stored at
 * construction; each get call fetches a Context again and calls the module again, so any reuse of
 * one client depends on the module or provider. A null result is rejected with a
 * NullPointerException instead of being handed on.
 */
package de.galtarel.saniq.model.di.module;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
    private final LocationModule module;

    private final Provider<Context> contextProvider;

    public LocationModule_ProvideFusedLocationProviderClientFactory(
            LocationModule module,
            Provider<Context> contextProvider) {
        // The assert checks run only when Java assertions are enabled; otherwise these lines just
        // store the arguments.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public FusedLocationProviderClient get() {
        return Preconditions.checkNotNull(
                module.provideFusedLocationProviderClient(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, returned through the Factory interface.
     */
    public static Factory<FusedLocationProviderClient> create(
            LocationModule module,
            Provider<Context> contextProvider) {
        return new LocationModule_ProvideFusedLocationProviderClientFactory(module, contextProvider);
    }
}
