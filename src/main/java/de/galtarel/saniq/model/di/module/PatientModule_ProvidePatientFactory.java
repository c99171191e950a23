/*
 * Supplies the Patient for dependency injection from the patient module. The get method rejects a
 * null result with a NullPointerException, while the static proxy calls the same module method on
 * a given instance without that check, so it returns whatever the module returns.
 */
package de.galtarel.saniq.model.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.patient.Patient;

public final class PatientModule_ProvidePatientFactory implements Factory<Patient> {
    private final PatientModule module;

    public PatientModule_ProvidePatientFactory(PatientModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Patient get() {
        return Preconditions.checkNotNull(
                module.providePatient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory of Patient.
     */
    public static Factory<Patient> create(PatientModule module) {
        return new PatientModule_ProvidePatientFactory(module);
    }

    /**
     * Proxies {@link PatientModule#providePatient()}.
     */
    public static Patient proxyProvidePatient(PatientModule instance) {
        return instance.providePatient();
    }
}
