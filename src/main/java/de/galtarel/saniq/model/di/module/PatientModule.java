/*
 * Dagger module exposing the current Patient; the Singleton scope keeps the first
 * Patient.getInstance result for the component.
 */
package de.galtarel.saniq.model.di.module;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.model.patient.Patient;

import javax.inject.Singleton;

/**
 * Supplies the current patient.
 */
@Module
public class PatientModule {

    @Provides
    @Singleton
    Patient providePatient() {
        return Patient.getInstance();
    }
}
