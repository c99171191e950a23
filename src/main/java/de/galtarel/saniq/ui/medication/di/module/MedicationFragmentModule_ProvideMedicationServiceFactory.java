/*
 * Provides a MedicationRepository by calling MedicationFragmentModule.provideMedicationService,
 * which takes no inputs, so the factory holds only the module. get rejects a null repository with
 * a NullPointerException. create builds the factory, and proxyProvideMedicationService calls the
 * module with no null check.
 */
package de.galtarel.saniq.ui.medication.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.repository.medication.MedicationRepository;

public final class MedicationFragmentModule_ProvideMedicationServiceFactory
        implements Factory<MedicationRepository> {
    private final MedicationFragmentModule module;

    public MedicationFragmentModule_ProvideMedicationServiceFactory(
            MedicationFragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MedicationRepository get() {
        // No copy of the returned repository is kept, so each get reaches the module again.
        return Preconditions.checkNotNull(
                module.provideMedicationService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MedicationRepository> create(MedicationFragmentModule module) {
        return new MedicationFragmentModule_ProvideMedicationServiceFactory(module);
    }

    /**
     * Proxies {@link MedicationFragmentModule#provideMedicationService()}.
     */
    public static MedicationRepository proxyProvideMedicationService(
            MedicationFragmentModule instance) {
        return instance.provideMedicationService();
    }
}
