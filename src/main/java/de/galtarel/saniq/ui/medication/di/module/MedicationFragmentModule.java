/*
 * Provides one MedicationRepository and the list of all medications read from it; both are
 * @Singleton, so within one component the repository is asked for the list just once.
 */
package de.galtarel.saniq.ui.medication.di.module;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;

import java.util.List;

import javax.inject.Singleton;

@Module
public class MedicationFragmentModule {

    @Provides
    @Singleton
    MedicationRepository provideMedicationService() {
        return new MedicationRepository();
    }

    @Provides
    @Singleton
    List<Medication> provideMedications(MedicationRepository medicationRepository) {
        return medicationRepository.getAllMedications();
    }
}
