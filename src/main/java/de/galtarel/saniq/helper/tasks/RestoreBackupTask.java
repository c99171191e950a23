/*
 * Restores the database from a JSON backup read through a content URI on a background thread, then
 * dismisses the progress dialog and restarts the application. The JSON is parsed with the same
 * ExportSerializer setup used for writing. Stored data is replaced only when the parsed export has
 * a patient. doInBackground returns 1 in every case, including read and parse failures that are
 * only logged, so onPostExecute restarts the app whether or not anything was restored.
 */
package de.galtarel.saniq.helper.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.backup.Export;
import de.galtarel.saniq.model.backup.serializer.ExportSerializer;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.patient.PatientRepository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RestoreBackupTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "RestoreBackupTask";
    /**
     * The context comes from the ContextHelper singleton when the task is constructed, not from
     * the caller.
     */
    private final Context context = ContextHelper.getInstance().getContext();
    private final Uri uri;
    private final ProgressDialog progressDialog;

    public RestoreBackupTask(Uri uri, ProgressDialog progressDialog) {
        this.uri = uri;
        this.progressDialog = progressDialog;
    }

    @NonNull
    private String readTextFromUri(Context context, Uri uri) throws IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(
                     new InputStreamReader(inputStream))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        }
    }

    @Override
    protected Integer doInBackground(String... input) {
        MeasurementRepository measurementService = new MeasurementRepository();
        MedicationRepository medicationService = new MedicationRepository();
        PatientRepository patientService = new PatientRepository();
        try {
            Export export = new GsonBuilder()
                    .registerTypeAdapter(Export.class, new ExportSerializer())
                    .serializeNulls()
                    .create()
                    .fromJson(readTextFromUri(context, uri), Export.class);
            // A backup that parses to null or has no patient leaves existing data untouched,
            // because nothing is deleted before this check passes.
            if (export != null && export.getPatient() != null) {
                // Deletes all measurements, then medications, then patients before saving the
                // backup's contents, so the restore replaces the old data instead of merging with
                // it.
                measurementService.deleteAll(Measurement.class);
                medicationService.deleteAll(Medication.class);
                patientService.deleteAll(Patient.class);

                measurementService.saveMeasurements(export.getMeasurements());
                medicationService.save(export.getMedications());
                patientService.savePatient(export.getPatient());
            }
        } catch (IOException | JsonParseException e) {
            Log.e(TAG, e.getMessage());
        }

        return 1;
    }

    @Override
    protected void onPostExecute(Integer output) {
        super.onPostExecute(output);
        progressDialog.dismiss();
        ActivityHelper.restartApplication(context);
    }
}
