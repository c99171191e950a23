/*
 * Holds the patient record: getPatient returns the first Patient in Realm or null, and
 * createPatient saves a blank Patient only when getPatient finds none, so repeated calls add no
 * further patients.
 */
package de.galtarel.saniq.model.repository.patient;

import android.support.annotation.Nullable;

import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.BaseRepository;

public class PatientRepository extends BaseRepository<Patient> {

    public void createPatient() {
        if (getPatient() == null) {
            Patient patient = new Patient();
            savePatient(patient);
        }
    }

    @Nullable
    public Patient getPatient() {
        return first(Patient.class);
    }

    public void savePatient(Patient patient) {
        save(patient);
    }
}
