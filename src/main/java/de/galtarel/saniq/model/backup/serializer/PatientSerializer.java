/*
 * Maps the patient profile between the model and a JSON object with pre_name, last_name,
 * birth_date, gender, height, weight and a zones array. The weight is not part of the Patient.
 * serialize reads the current value from WeightHelper, and deserialize hands the read value
 * straight to WeightHelper.createWeight. Zones are written without ids and receive fresh primary
 * keys when read back.
 */
package de.galtarel.saniq.model.backup.serializer;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galtarel.saniq.helper.DateHelper;
import de.galtarel.saniq.helper.measurement.WeightHelper;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class PatientSerializer implements JsonDeserializer<Patient>, JsonSerializer<Patient> {

    @Override
    public Patient deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonUser = json.getAsJsonObject();

        Patient patient = new Patient();
        // The stored name is pre_name and last_name (if not empty) joined by one space; serialize
        // splits it back at the first whitespace.
        String lastName = jsonUser.get("last_name").getAsString();
        patient.setUserName(lastName.isEmpty() ? jsonUser.get("pre_name").getAsString() : jsonUser.get("pre_name").getAsString() + " " + lastName);
        // gender, height and zones must be present; birth_date and weight may be absent.
        if (jsonUser.get("birth_date") != null) {
            // Read with the same DateHelper that formats it in serialize, so the two formats stay
            // matched.
            patient.setBirthDate(new DateHelper().parse(jsonUser.get("birth_date").getAsString()));
        }
        // Only the exact, case-sensitive string "female" gives FEMALE; any other value gives MALE.
        patient.setGender(jsonUser.get("gender").getAsString().equals("female") ? EGender.FEMALE : EGender.MALE);
        patient.setSize(jsonUser.get("height").getAsInt());

        if (jsonUser.get("weight") != null) {
            // Creates the weight entry as soon as the user object is read, before the Export is
            // built; the result is not kept on the Patient.
            new WeightHelper().createWeight(jsonUser.get("weight").getAsInt());
        }

        // The zones get new keys, after the highest one stored, as the patient's old zones remain.
        RealmList<Zone> zones = new RealmList<>();
        // The next free key is read once, and each zone adds its position in the list, since
        // nothing is stored during the loop. With a next key of 7, three zones get 7, 8 and 9.
        long nextZoneId = AutoIncrementer.getNextPrimaryKey(Zone.class);
        for (JsonElement element : jsonUser.getAsJsonArray("zones")) {
            JsonObject jsonZone = element.getAsJsonObject();
            Zone zone = new Zone();
            zone.setId(nextZoneId + zones.size());
            zone.setValueType(jsonZone.get("value_type").getAsString());
            zone.setNormalValue(jsonZone.get("normal_value").getAsFloat());
            zone.setOptimalPercent(jsonZone.get("optimal_percent").getAsFloat());
            zone.setCautionPercent(jsonZone.get("caution_percent").getAsFloat());
            zone.setDangerPercent(jsonZone.get("danger_percent").getAsFloat());
            zones.add(zone);
        }
        patient.setZones(zones);

        return patient;
    }

    /**
     * The patient must not be null, and getGender and getZones are called without checks, so both
     * must be set.
     */
    @Override
    public JsonElement serialize(@NonNull Patient patient, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonBody = new JsonObject();
        JsonArray jsonZones = new JsonArray();
        String prename = "";
        String lastname = "";

        if (patient.getUserName() != null) {
            // The name is split at the first whitespace: "A B C" gives pre_name "A"
            // and last_name "B C". A leading space makes the first part empty.
            String[] nameSplitter = patient.getUserName().split("\\s+", 2);
            prename = nameSplitter.length > 0 ? nameSplitter[0] : prename;
            lastname = nameSplitter.length > 1 ? nameSplitter[1] : lastname;
        }

        jsonBody.addProperty("pre_name", prename);
        jsonBody.addProperty("last_name", lastname);
        if (patient.getBirthDate() != null) {
            jsonBody.addProperty("birth_date", new DateHelper().format(patient.getBirthDate()));
        }
        // Written as the enum's gender key; deserialize maps only "female" back to FEMALE.
        jsonBody.addProperty("gender", patient.getGender().getGenderKey());
        jsonBody.addProperty("height", patient.getSize());
        // Taken from WeightHelper rather than the patient, and always written, unlike birth_date.
        jsonBody.addProperty("weight", new WeightHelper().getWeight());

        // Zone ids are not written, and deserialize assigns new ones.
        for (Zone zone : patient.getZones()) {
            JsonObject jsonZone = new JsonObject();
            jsonZone.addProperty("value_type", zone.getValueType());
            jsonZone.addProperty("normal_value", zone.getNormalValue());
            jsonZone.addProperty("optimal_percent", zone.getOptimalPercent());
            jsonZone.addProperty("caution_percent", zone.getCautionPercent());
            jsonZone.addProperty("danger_percent", zone.getDangerPercent());

            jsonZones.add(jsonZone);
        }
        jsonBody.add("zones", jsonZones);

        return jsonBody;
    }
}
