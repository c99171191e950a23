/*
 * Supplies a LocationRequest for dependency injection by calling the location module on every get
 * call. The module is the only stored state, and a null result is rejected with a
 * NullPointerException carrying the message below.
 */
package de.galtarel.saniq.model.di.module;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
    private final LocationModule module;

    public LocationModule_ProvideLocationRequestFactory(LocationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LocationRequest get() {
        return Preconditions.checkNotNull(
                module.provideLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<LocationRequest> create(LocationModule module) {
        return new LocationModule_ProvideLocationRequestFactory(module);
    }
}
