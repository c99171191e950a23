/*
 * Converts a whole backup, one patient with the lists of measurements and medications, between an
 * Export object and a JSON object with the keys "user", "measurements" and "medications". Each
 * direction builds its own Gson with the measurement, patient and medication serializers
 * registered. That Gson does the per-item work, while this class only splits the three parts apart
 * or joins them. Reading and writing must keep the same keys and the same adapters so that a
 * written backup reads back.
 */
package de.galtarel.saniq.model.backup.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galtarel.saniq.model.backup.Export;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This serializer converts the export object to JSON and vice versa.
 */
public class ExportSerializer implements JsonDeserializer<Export>, JsonSerializer<Export> {

    @Override
    public Export deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // serializeNulls makes null fields appear as JSON null rather than being left out; the
        // item deserializers call isJsonNull on their optional keys and need those keys to exist.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Measurement.class, new MeasurementSerializer())
                .registerTypeAdapter(Patient.class, new PatientSerializer())
                .registerTypeAdapter(Medication.class, new MedicationSerializer())
                .serializeNulls()
                .create();

        JsonObject jsonObject = json.getAsJsonObject();

        // These keys match the ones written by serialize below; all three must be present, since
        // each part is read without a check.
        JsonObject jsonPatient = jsonObject.getAsJsonObject("user");
        JsonArray jsonMeasurements = jsonObject.getAsJsonArray("measurements");
        JsonArray jsonMedications = jsonObject.getAsJsonArray("medications");

        Patient patient = gson.fromJson(jsonPatient, Patient.class);

        List<IMeasurement> measurements = new ArrayList<>();
        List<Medication> medications = new ArrayList<>();

        for (JsonElement jsonMeasurement : jsonMeasurements) {
            // Measurement.class is named rather than IMeasurement so Gson picks the registered
            // MeasurementSerializer for each entry.
            measurements.add(gson.fromJson(jsonMeasurement, Measurement.class));
        }

        for (JsonElement jsonMedication : jsonMedications) {
            medications.add(gson.fromJson(jsonMedication, Medication.class));
        }

        return new Export(patient, measurements, medications);
    }

    @Override
    public JsonElement serialize(Export export, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonExport = new JsonObject();
        // This has the same configuration as in deserialize. toJsonTree without a type argument
        // uses each list element's runtime class, so a Measurement is written by
        // MeasurementSerializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Measurement.class, new MeasurementSerializer())
                .registerTypeAdapter(Patient.class, new PatientSerializer())
                .registerTypeAdapter(Medication.class, new MedicationSerializer())
                .serializeNulls()
                .create();

        //add patient
        jsonExport.add("user", gson.toJsonTree(export.getPatient()));
        //add measurements
        jsonExport.add("measurements", gson.toJsonTree(export.getMeasurements()));
        //add medications
        jsonExport.add("medications", gson.toJsonTree(export.getMedications()));

        return jsonExport;
    }
}
