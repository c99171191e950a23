/*
 * Moves legacy patient data and measurements kept in SharedPreferences into Realm. The patient
 * migration runs only while Patient.getInstance() is null. It parses the stored JSON, builds a
 * Patient, writes it in one transaction and then deletes the preferences key, so a later run has
 * nothing left to migrate. The measurement migration reads every stored measurement through
 * MeasurementsHandler and writes each one in its own transaction with a fresh primary key, then
 * removes its key. Both methods write through the Realm the caller passes in.
 */
package de.galtarel.saniq.model.repository.migration;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import de.galtarel.saniq.helper.measurement.MeasurementsHandler;
import de.galtarel.saniq.helper.measurement.WeightHelper;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataMigration {
    private static final String PATIENT_INFORMATION = "PATIENT_INFORMATION";
    private static final String MEASUREMENTS = "PATIENT_MEASUREMENTS";

    private static final String TAG = "DataMigration";

    private final SharedPreferences sharedPreferences;

    public DataMigration(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void migratePatientFromSharedPreferences(@NonNull Realm realm) {
        if (Patient.getInstance() == null) {
            String patientInformationJson = sharedPreferences.getString(PATIENT_INFORMATION, null);

            if (patientInformationJson != null) {
                try {
                    JSONObject obj = new JSONObject(patientInformationJson);
                    JSONObject information = obj.getJSONObject("information");
                    Patient createdPatient = new Patient();
                    createdPatient.setUserName(information.get("user_name").toString());

                    // Only a birth year is stored, so the calendar is cleared first and just YEAR
                    // is set: a birth_year of 1980 yields 1 January 1980, 00:00, in the default
                    // time zone.
                    Calendar mGregorianCalendar = Calendar.getInstance();
                    mGregorianCalendar.clear();
                    mGregorianCalendar.set(Calendar.YEAR, Integer.valueOf(information.get("birth_year").toString()));
                    Date dateOfBirth = mGregorianCalendar.getTime();

                    createdPatient.setBirthDate(dateOfBirth);
                    createdPatient.setGender(Patient.parseGender(information.get("gender").toString()));
                    createdPatient.setSize(Integer.parseInt(information.get("height").toString()));
                    new WeightHelper().createWeight(Integer.parseInt(information.get("weight").toString()));
                    // Falls back to "PEF" when the setting was never stored.
                    String valueType = sharedPreferences.getString("settings_fevpef", "PEF");
                    createdPatient.setUserpreference(valueType);

                    realm.executeTransaction((transactionRealm) -> {
                        Patient patient = transactionRealm.copyToRealmOrUpdate(createdPatient);
                    });

                    // The key is removed only after the transaction, so a JSONException thrown
                    // earlier leaves the key in place and the migration is tried again on the next
                    // call.
                    sharedPreferences.edit().remove(PATIENT_INFORMATION).apply();
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    public void migratePatientMeasurementsFromSharedPreferences(@NonNull Realm realm) {
        List<Measurement> measurements = MeasurementsHandler.getInstance().getAllMeasurements(sharedPreferences);

        for (Measurement measurement : measurements) {
            // Each measurement gets its own transaction, and the primary key is fetched inside it
            // just before the copy.
            realm.executeTransaction((transactionRealm) -> {
                measurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
                // Every value type other than exactly "pef" is stored as "fev1"; for example "fev"
                // becomes "fev1".
                measurement.setValueType(measurement.getValueType().equals("pef") ? "pef" : "fev1");
                transactionRealm.copyToRealm(measurement);
            });
        }

        // The key is removed once, after the loop, even when the list was empty.
        sharedPreferences.edit().remove(MEASUREMENTS).apply();
    }
}
