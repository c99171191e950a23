/*
 * Builds a Medication by taking a MedicationSearch from the injected provider and passing it to
 * AddMedicationActivityModule.provideMedication. The search provider is asked again on every get
 * call, so whether the same search object is reused depends on that provider, not on this class. A
 * null Medication is rejected with a NullPointerException, while the static proxy passes any
 * result through unchecked.
 */
package de.galtarel.saniq.ui.medication.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.search.MedicationSearch;

import javax.inject.Provider;

public final class AddMedicationActivityModule_ProvideMedicationFactory
        implements Factory<Medication> {
    private final AddMedicationActivityModule module;

    private final Provider<MedicationSearch> medicationSearchProvider;

    public AddMedicationActivityModule_ProvideMedicationFactory(
            AddMedicationActivityModule module,
            Provider<MedicationSearch> medicationSearchProvider) {
        assert module != null;
        this.module = module;
        assert medicationSearchProvider != null;
        this.medicationSearchProvider = medicationSearchProvider;
    }

    @Override
    public Medication get() {
        // The search is fetched before provideMedication runs, and only the resulting Medication
        // is checked for null. The search itself may be null here, since its own factory allows
        // that.
        return Preconditions.checkNotNull(
                module.provideMedication(medicationSearchProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Medication> create(
            AddMedicationActivityModule module,
            Provider<MedicationSearch> medicationSearchProvider) {
        return new AddMedicationActivityModule_ProvideMedicationFactory(
                module, medicationSearchProvider);
    }

    /**
     * Proxies {@link AddMedicationActivityModule#provideMedication(MedicationSearch)}.
     */
    public static Medication proxyProvideMedication(
            AddMedicationActivityModule instance, MedicationSearch data) {
        return instance.provideMedication(data);
    }
}
