/*
 * Holds a patient and lists of measurements and medications as one backup unit, and turns them
 * into JSON through ExportSerializer or into a separate CSV text for each kind. Each CSV method
 * writes a header row and then the data rows through CsvHelper.writeLine, and returns null if
 * writing fails. The patient CSV reads from Patient.getInstance() rather than from the patient
 * field. It therefore shows the current singleton even when this export holds another patient.
 */
package de.galtarel.saniq.model.backup;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.galtarel.saniq.helper.CsvHelper;
import de.galtarel.saniq.model.backup.serializer.ExportSerializer;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;

import java.io.IOException;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Handles the export/serialization of the database in a json format.
 */
public class Export {
    private static final String TAG = "Export";
    /**
     * Fields are set by the constructor or setters by plain assignment, so the lists are the same
     * objects the caller passed.
     */
    private Patient patient;
    private List<IMeasurement> measurements;
    private List<Medication> medications;

    public Export(Patient patient, List<IMeasurement> measurements, List<Medication> medications) {
        this.patient = patient;
        this.measurements = measurements;
        this.medications = medications;
    }

    @Nullable
    public String getFeelingFactorsAsCsv() {
        StringWriter sw = new StringWriter();
        try {
            CsvHelper.writeLine(sw, Arrays.asList("measurement_id", "name", "value"));
            for (IMeasurement measurement : measurements) {
                for (FeelingFactor factor : measurement.getFeelingFactors()) {
                    CsvHelper.writeLine(sw, Arrays.asList(
                            Long.valueOf(measurement.getId()).toString(),
                            factor.getComplaintType(),
                            Integer.valueOf(factor.getComplaintLevel()).toString()));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return sw.toString();
    }

    public List<IMeasurement> getMeasurements() {
        return measurements;
    }

    @Nullable
    public String getMeasurementsAsCsv() {
        StringWriter sw = new StringWriter();
        try {
            CsvHelper.writeLine(sw, Arrays.asList("id", "value", "value_type", "measured_at", "remark",
                    "longitude", "latitude", "source"));
            for (IMeasurement measurement : measurements) {
                // Columns follow the header order; measured_at uses the default locale's long date
                // format, so the text varies by locale and carries no time of day.
                CsvHelper.writeLine(sw, Arrays.asList(
                        Long.valueOf(measurement.getId()).toString(),
                        measurement.getValue().toString(),
                        measurement.getValueType(),
                        DateFormat.getDateInstance(DateFormat.LONG).format(measurement.getMeasuredAt()),
                        measurement.getDescription(),
                        measurement.getLongitude(),
                        measurement.getLatitude(),
                        measurement.getSource()));
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return sw.toString();
    }

    public List<Medication> getMedications() {
        return medications;
    }

    @Nullable
    public String getMedicationsAsCsv() {
        StringWriter sw = new StringWriter();
        try {
            CsvHelper.writeLine(sw, Arrays.asList("id", "drug_name", "dosage_form",
                    "dosage_morning", "dosage_midday", "dosage_evening", "dosage_night",
                    "dosage_text", "dosage_unit", "remark", "treatment_reason", "category"));
            // Writes one row per medication with the four daily dosages as integers; drug name and
            // dosage form come from the medication's drug, which must be non-null.
            for (Medication medication : medications) {
                CsvHelper.writeLine(sw, Arrays.asList(
                        Long.valueOf(medication.getId()).toString(),
                        medication.getDrug().getName(),
                        medication.getDrug().getDosageForm(),
                        Integer.valueOf(medication.getDosageMorning()).toString(),
                        Integer.valueOf(medication.getDosageMidday()).toString(),
                        Integer.valueOf(medication.getDosageEvening()).toString(),
                        Integer.valueOf(medication.getDosageNight()).toString(),
                        medication.getDosageText(),
                        medication.getDosageUnit(),
                        medication.getRemark(),
                        medication.getTreatmentReason(),
                        medication.getCategory()));
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return sw.toString();
    }

    public Patient getPatient() {
        return patient;
    }

    @Nullable
    public String getPatientAsCsv() {
        StringWriter sw = new StringWriter();
        try {
            // The user name is split at the first space. For "A B C", pre_name is "A" and
            // last_name is "B C". A single word leaves last_name empty.
            String[] names = Patient.getInstance().getUserName().split(" ", 2);
            // Birth date is written empty when unset, gender as its lower-cased text, and height
            // from getSize.
            CsvHelper.writeLine(sw, Arrays.asList("pre_name", "last_name", "birth_date",
                    "gender", "height"));
            CsvHelper.writeLine(sw, Arrays.asList(names[0], names.length > 1 ? names[1] : "",
                    Patient.getInstance().getBirthDate() == null ? "" : DateFormat.getDateInstance(DateFormat.LONG).format(Patient.getInstance().getBirthDate()),
                    Patient.getInstance().getGender().toString().toLowerCase(),
                    Integer.valueOf(Patient.getInstance().getSize()).toString()));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return sw.toString();
    }

    public void setMeasurements(List<IMeasurement> measurements) {
        this.measurements = measurements;
    }

    public void setMedications(List<Medication> medications) {
        this.medications = medications;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public String toJson() {
        // Builds a new Gson on each call with the same ExportSerializer and serializeNulls
        // settings that Backup and RestoreBackupTask use to parse, so writing and reading go
        // through one serializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Export.class, new ExportSerializer())
                .serializeNulls()
                .create();
        // Going through toJsonTree and then toString gives compact JSON with no pretty-printing.
        return gson.toJsonTree(this).toString();
    }
}
