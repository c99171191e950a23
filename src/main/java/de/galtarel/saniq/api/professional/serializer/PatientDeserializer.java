/*
 * Turns a patient JSON object into a Patient. Plain fields are read directly, while the birth date
 * and the authentication go through Gson's context, so any adapters registered for Date and
 * Authentication apply. Each entry of the zones array is built by hand into a Zone and collected
 * in a RealmList. A missing key makes get return null, and the getAs call after it then throws, so
 * every key read here is required.
 */
package de.galtarel.saniq.api.professional.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Maps the patient as the telemedicine server sends it: name, gender ("male"/"female"), birth
 * date, size, the zones the centre set, and the authentication.
 */
public class PatientDeserializer implements JsonDeserializer<Patient> {
    @Override
    public Patient deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not an object, for
        // example a JSON array or a JSON null.
        JsonObject jsonObject = json.getAsJsonObject();
        Patient patient = new Patient();
        patient.setUserName(jsonObject.get("user_name").getAsString());
        // The raw text is not stored as is; Patient.parseGender decides how it maps to a gender
        // value.
        patient.setGender(Patient.parseGender(jsonObject.get("gender").getAsString()));
        patient.setBirthDate(context.deserialize(jsonObject.get("birth_date"), Date.class));
        patient.setSize(jsonObject.get("size").getAsInt());
        patient.setAuthentication(context.deserialize(jsonObject.get("authentication"), Authentication.class));

        // A fresh list is filled and then set as a whole, so an empty zones array gives an empty
        // list. A missing zones key makes getAsJsonArray return null, and the loop then throws.
        RealmList<Zone> zones = new RealmList<>();
        for (JsonElement element : jsonObject.getAsJsonArray("zones")) {
            JsonObject zoneObject = element.getAsJsonObject();
            Zone zone = new Zone();
            // The id comes from the JSON, so each zone keeps the server's identifier instead of a
            // local one.
            zone.setId(zoneObject.get("id").getAsLong());
            zone.setValueType(zoneObject.get("value_type").getAsString());
            zone.setNormalValue(zoneObject.get("normal_value").getAsFloat());
            zone.setOptimalPercent(zoneObject.get("optimal_percent").getAsFloat());
            zone.setCautionPercent(zoneObject.get("caution_percent").getAsFloat());
            zone.setDangerPercent(zoneObject.get("danger_percent").getAsFloat());
            zones.add(zone);
        }
        patient.setZones(zones);
        return patient;
    }
}
