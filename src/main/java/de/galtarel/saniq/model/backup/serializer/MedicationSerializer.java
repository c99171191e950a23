/*
 * Maps one medication and its nested drug between the model objects and a flat JSON object with a
 * "drug" sub-object. The model stores the drug's dosage form as text, but the JSON stores it as a
 * key. The two private lookups translate between them through the dosage_forms string array in the
 * app resources, reached through ContextHelper, so that array and a context must be available in
 * both directions. deserialize also sets the remote flags of both objects from remote_id.
 */
package de.galtarel.saniq.model.backup.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Medication;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

public class MedicationSerializer implements JsonDeserializer<Medication>, JsonSerializer<Medication> {

    /**
     * Turn a dosage form string from the resources into the dosage form key.
     *
     * @param key the text of the dosage form
     * @return the key of the dosage form
     */
    private String getDosageFormKey(final String key) {
        // Each resource entry has the form key|text; Pattern.quote is needed because split takes a
        // regex, and a bare | would match the empty string. The text is compared ignoring case,
        // the first match wins, and no match gives "". A null argument matches nothing, so a drug
        // without a dosage form is written as "". Every entry needs a |, or split[1] is out of
        // range.
        String dosageForms[] = ContextHelper.getInstance().getContext().getResources().getStringArray(R.array.dosage_forms);
        String result = "";

        for (String dosageForm : dosageForms) {
            String[] split = dosageForm.split(Pattern.quote("|"));
            if (split[1].equalsIgnoreCase(key)) {
                result = split[0];
                break;
            }
        }

        return result;
    }

    /**
     * Turn a dosage form key into a dosage form string from the resources.
     *
     * @param key the key of the dosage form
     * @return the text of the dosage form
     */
    private String getDosageFormValue(final String key) {
        // Does the reverse lookup of getDosageFormKey with the same entry format, matching the key
        // part ignoring case and returning "" when nothing matches.
        String dosageForms[] = ContextHelper.getInstance().getContext().getResources().getStringArray(R.array.dosage_forms);
        String result = "";

        for (String dosageForm : dosageForms) {
            String[] split = dosageForm.split(Pattern.quote("|"));
            if (split[0].equalsIgnoreCase(key)) {
                result = split[1];
                break;
            }
        }

        return result;
    }

    @Override
    public Medication deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Medication medication = new Medication();
        Drug drug = new Drug();

        JsonObject jsonMedication = json.getAsJsonObject();
        // Every key read here must exist, even if its value is JSON null, because get returns null
        // for an absent key and isJsonNull would then fail. serialize writes all of these keys.
        JsonObject jsonDrug = jsonMedication.get("drug").getAsJsonObject();

        medication.setId(jsonMedication.get("id").getAsInt());

        // remote_id may be null or 0 for a local medication. Only a positive value marks both the
        // medication and its drug as remote, and the drug's remote id is its JSON id, the same
        // value that is set as its local id below.
        if (!jsonMedication.get("remote_id").isJsonNull() && jsonMedication.get("remote_id").getAsInt() > 0) {
            medication.setRemote(true);
            medication.setRemoteId(jsonMedication.get("remote_id").getAsInt());

            drug.setRemote(true);
            drug.setRemoteId(jsonDrug.get("id").getAsInt());
        }

        // A null dosage becomes 0, while the text fields below keep null.
        medication.setDosageMorning(jsonMedication.get("dosage_morning").isJsonNull() ? 0 : jsonMedication.get("dosage_morning").getAsInt());
        medication.setDosageMidday(jsonMedication.get("dosage_midday").isJsonNull() ? 0 : jsonMedication.get("dosage_midday").getAsInt());
        medication.setDosageEvening(jsonMedication.get("dosage_evening").isJsonNull() ? 0 : jsonMedication.get("dosage_evening").getAsInt());
        medication.setDosageNight(jsonMedication.get("dosage_night").isJsonNull() ? 0 : jsonMedication.get("dosage_night").getAsInt());

        medication.setDosageText(jsonMedication.get("dosage_text").isJsonNull() ? null : jsonMedication.get("dosage_text").getAsString());
        medication.setDosageUnit(jsonMedication.get("dosage_unit").isJsonNull() ? null : jsonMedication.get("dosage_unit").getAsString());
        medication.setRemark(jsonMedication.get("remark").isJsonNull() ? null : jsonMedication.get("remark").getAsString());
        medication.setTreatmentReason(jsonMedication.get("treatment_reason").isJsonNull() ? null : jsonMedication.get("treatment_reason").getAsString());
        medication.setCategory(jsonMedication.get("category").isJsonNull() ? null : jsonMedication.get("category").getAsString());

        drug.setId(jsonDrug.get("id").getAsInt());
        drug.setAgent(jsonDrug.get("agent").isJsonNull() ? null : jsonDrug.get("agent").getAsString());
        drug.setAgentStrength(jsonDrug.get("agent_strength").isJsonNull() ? null : jsonDrug.get("agent_strength").getAsString());
        drug.setName(jsonDrug.get("name").isJsonNull() ? null : jsonDrug.get("name").getAsString());
        drug.setPzn(jsonDrug.get("pzn").isJsonNull() ? null : jsonDrug.get("pzn").getAsString());
        // The JSON holds the dosage form key, which is turned back into the resource text for the
        // model.
        drug.setDosageForm(!jsonDrug.get("dosage_form").isJsonNull() ? getDosageFormValue(jsonDrug.get("dosage_form").getAsString()) : null);

        medication.setDrug(drug);

        return medication;
    }

    @Override
    public JsonElement serialize(Medication medication, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonBody = new JsonObject();
        JsonObject jsonMedication = new JsonObject();
        JsonObject jsonDrug = new JsonObject();

        Drug drug = medication.getDrug();

        jsonMedication.addProperty("id", (int) medication.getId());
        jsonMedication.addProperty("dosage_morning", medication.getDosageMorning());
        jsonMedication.addProperty("dosage_midday", medication.getDosageMidday());
        jsonMedication.addProperty("dosage_evening", medication.getDosageEvening());
        jsonMedication.addProperty("dosage_night", medication.getDosageNight());
        jsonMedication.addProperty("dosage_text", medication.getDosageText());
        jsonMedication.addProperty("dosage_unit", medication.getDosageUnit());
        jsonMedication.addProperty("remark", medication.getRemark());
        jsonMedication.addProperty("treatment_reason", medication.getTreatmentReason());
        jsonMedication.addProperty("category", medication.getCategory());
        // This is written unchanged; deserialize treats 0 or null as a local medication.
        jsonMedication.addProperty("remote_id", medication.getRemoteId());

        jsonDrug.addProperty("id", drug.getId());
        jsonDrug.addProperty("agent", drug.getAgent());
        jsonDrug.addProperty("agent_strength", drug.getAgentStrength());
        jsonDrug.addProperty("pzn", drug.getPzn());
        jsonDrug.addProperty("name", drug.getName());
        // The model's dosage form text is written as its resource key.
        jsonDrug.addProperty("dosage_form", getDosageFormKey(drug.getDosageForm()));

        jsonMedication.add("drug", jsonDrug);
        jsonBody.add("medication", jsonMedication);

        // Returns the flat medication object, the shape deserialize reads, with the drug nested
        // under "drug".
        return jsonMedication;
    }
}
