/*
 * Produces the list of Medication objects by getting a MedicationRepository from its provider and
 * handing it to MedicationFragmentModule.provideMedications. The repository is resolved at each
 * get call, not when the factory is built. A null list fails with a NullPointerException, while an
 * empty list is accepted.
 */
package de.galtarel.saniq.ui.medication.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;

import java.util.List;

import javax.inject.Provider;

public final class MedicationFragmentModule_ProvideMedicationsFactory
        implements Factory<List<Medication>> {
    private final MedicationFragmentModule module;

    private final Provider<MedicationRepository> medicationServiceProvider;

    /**
     * Both arguments are stored as given, and the assert lines check them for null only when JVM
     * assertions are enabled.
     */
    public MedicationFragmentModule_ProvideMedicationsFactory(
            MedicationFragmentModule module,
            Provider<MedicationRepository> medicationServiceProvider) {
        assert module != null;
        this.module = module;
        assert medicationServiceProvider != null;
        this.medicationServiceProvider = medicationServiceProvider;
    }

    @Override
    public List<Medication> get() {
        return Preconditions.checkNotNull(
                module.provideMedications(medicationServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Medication>> create(
            MedicationFragmentModule module,
            Provider<MedicationRepository> medicationServiceProvider) {
        return new MedicationFragmentModule_ProvideMedicationsFactory(
                module, medicationServiceProvider);
    }

    /**
     * Proxies {@link MedicationFragmentModule#provideMedications(MedicationRepository)}.
     */
    public static List<Medication> proxyProvideMedications(
            MedicationFragmentModule instance, MedicationRepository data) {
        // Skips the null check that get applies, so callers of the proxy receive a null list
        // unchanged.
        return instance.provideMedications(data);
    }
}
