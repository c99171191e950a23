/*
 * Reads one drug entry into a Medication wrapping a Drug and marks both as remote. Drug fields
 * come from the nested drug object and dosage, stock and notes from the outer object, with the
 * intakes list built last. Any key other than id and drug may be missing or JSON null.
 */
package de.galtarel.saniq.api.professional.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;

import io.realm.RealmList;

import java.lang.reflect.Type;

/**
 * Maps one of the patient's drugs, as the telemedicine server sends it, to a Medication. Its id
 * becomes the remote id of the medication and of its drug; intakes go through IntakeSerializer.
 */
public class MedicationDeserializer implements JsonDeserializer<Medication> {
    @Override
    public Medication deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject drugObject = jsonObject.getAsJsonObject("drug");
        // id and drug must be present; every other key is optional.
        int remoteId = jsonObject.get("id").getAsInt();

        Drug drug = new Drug(text(drugObject, "pzn"));
        drug.setName(text(drugObject, "name"));
        drug.setAgent(text(drugObject, "agent"));
        drug.setAgentStrength(text(drugObject, "agent_strength"));
        drug.setDosageForm(text(drugObject, "dosage_form"));
        // One server id serves both objects, e.g. an entry with id 7 gives a drug and a medication
        // whose remote id is 7.
        drug.setRemoteId(remoteId);
        drug.setRemote(true);

        Medication medication = new Medication(drug);
        medication.setRemoteId(remoteId);
        medication.setRemote(true);
        // Missing or null amounts become 0, e.g. "dosage_night": null sets a night dosage of 0.
        medication.setSupplyStock(number(jsonObject, "supply_stock"));
        medication.setDosageMorning(number(jsonObject, "dosage_morning"));
        medication.setDosageMidday(number(jsonObject, "dosage_midday"));
        medication.setDosageEvening(number(jsonObject, "dosage_evening"));
        medication.setDosageNight(number(jsonObject, "dosage_night"));
        medication.setDosageText(text(jsonObject, "dosage_text"));
        medication.setDosageUnit(text(jsonObject, "dosage_unit"));
        medication.setTreatmentReason(text(jsonObject, "treatment_reason"));
        medication.setRemark(text(jsonObject, "remark"));

        // Without an intakes key, the medication still gets an empty list, not null.
        RealmList<Intake> intakes = new RealmList<>();
        if (jsonObject.has("intakes")) {
            for (JsonElement intake : jsonObject.getAsJsonArray("intakes")) {
                // context.deserialize uses the adapter registered for Intake on the Gson that is
                // running this deserializer.
                intakes.add(context.deserialize(intake, Intake.class));
            }
        }
        medication.setIntakes(intakes);
        return medication;
    }

    private static String text(JsonObject object, String key) {
        // Returns null for a missing key or JSON null; a number comes back as its text, e.g. 12
        // gives "12".
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static int number(JsonObject object, String key) {
        // Returns 0 for a missing key or JSON null, so an absent dosage cannot be told apart from
        // a zero one.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }
}
