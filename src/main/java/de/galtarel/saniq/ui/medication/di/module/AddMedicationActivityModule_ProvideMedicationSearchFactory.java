/*
 * Turns an Intent from the injected provider into a MedicationSearch through
 * AddMedicationActivityModule.provideMedicationSearch. Unlike the other module factories, get is
 * marked @Nullable and applies no null check, so a null search reaches whoever consumes it.
 */
package de.galtarel.saniq.ui.medication.di.module;

import android.content.Intent;

import dagger.internal.Factory;

import de.galtarel.saniq.model.medication.search.MedicationSearch;

import javax.annotation.Nullable;
import javax.inject.Provider;

public final class AddMedicationActivityModule_ProvideMedicationSearchFactory
        implements Factory<MedicationSearch> {
    private final AddMedicationActivityModule module;

    private final Provider<Intent> intentProvider;

    public AddMedicationActivityModule_ProvideMedicationSearchFactory(
            AddMedicationActivityModule module, Provider<Intent> intentProvider) {
        assert module != null;
        this.module = module;
        assert intentProvider != null;
        this.intentProvider = intentProvider;
    }

    /**
     * Each call asks the intent provider afresh and returns the module's result as it is,
     * including null.
     */
    @Override
    @Nullable
    public MedicationSearch get() {
        return module.provideMedicationSearch(intentProvider.get());
    }

    public static Factory<MedicationSearch> create(
            AddMedicationActivityModule module, Provider<Intent> intentProvider) {
        return new AddMedicationActivityModule_ProvideMedicationSearchFactory(
                module, intentProvider);
    }

    /**
     * Proxies {@link AddMedicationActivityModule#provideMedicationSearch(Intent)}.
     */
    public static MedicationSearch proxyProvideMedicationSearch(
            AddMedicationActivityModule instance, Intent intent) {
        // Behaves like get but takes the Intent from the caller instead of from the provider.
        return instance.provideMedicationSearch(intent);
    }
}
