package de.galtarel.saniq.ui.pollen_flight.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the fragment's context to the location services of LocationModule.
 */
@Module
public class PollenFlightFragmentModule {
    private final Context context;

    public PollenFlightFragmentModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }
}
