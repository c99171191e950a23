/*
 * Converts a measurement between its Realm model and the JSON of a remote service, acting as both
 * a Gson deserializer and a Gson serializer. Deserializing reads a flat object and turns each
 * entry of the optional "patient_measurement_feeling_factors" array into a FeelingFactor, with
 * getFeelingFactorComplaintLevel mapping the level word to a number. Serializing nests the values
 * under a "measurement" key and nests the location inside them. It also resolves each feeling
 * factor's server id by matching names against the list that RemoteFeelingFactorRepository
 * returns. The two directions differ: levels arrive as words but leave as numbers, and the
 * outgoing array key ends in "_attributes".
 */
package de.galtarel.saniq.model.measurements.serializer.medical_plus;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;
import de.galtarel.saniq.model.repository.measurement.RemoteFeelingFactorRepository;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * This class helps to convert the Gson representation of a {@link Measurement} object to
 * the Measurement and vice-versa.
 */
public class MeasurementSerializer implements JsonDeserializer<Measurement>, JsonSerializer<Measurement> {
    @Override
    public Measurement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Measurement measurement = new Measurement();
        JsonObject jsonObject = json.getAsJsonObject();

        // The keys id, value, value_type and measured_at must be present and not JSON null, or the
        // getAs call throws and the whole deserialization fails.
        measurement.setRemoteId(jsonObject.get("id").getAsLong());
        measurement.setValue(jsonObject.get("value").getAsDouble());
        measurement.setValueType(jsonObject.get("value_type").getAsString());
        // A remark that is JSON null becomes an empty string, but the key itself must exist, since
        // get returns null for an absent key.
        measurement.setDescription(jsonObject.get("remark").isJsonNull() == true ? "" : jsonObject.get("remark").getAsString());

        // The ISO parser accepts an offset in the text and converts the instant to the default
        // zone. The pattern below has no zone and no milliseconds, so a value sent at +02:00 is
        // stored as the device's local wall-clock time.
        DateTime dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(jsonObject.get("measured_at").getAsString());
        measurement.setTimestamp(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(dateTime));
        measurement.setFeelingFactors(getFeelingFactors(json.getAsJsonObject()));

        return measurement;
    }

    @Override
    public JsonElement serialize(Measurement src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject measurementObject = new JsonObject();
        JsonObject measurementDataObject = new JsonObject();
        JsonObject locationObject = new JsonObject();
        JsonArray feelingFactors = new JsonArray();

        // The outgoing body is wrapped as {"measurement": {...}}, and the location and feeling
        // factors are nested inside that inner object.
        measurementDataObject.addProperty("value", src.getValue());
        measurementDataObject.addProperty("value_type", src.getValueType());
        DateTime dateTime = new DateTime(src.getMeasuredAt());
        // The time is converted to the device's default zone and printed with milliseconds and a
        // colon-separated offset, for example "HH:mm:ss.SSS+01:00".
        dateTime = dateTime.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        measurementDataObject.addProperty("measured_at", dateTime.toString("yyyy-MM-dd HH:mm:ss.SSSZZ"));
        measurementDataObject.addProperty("remark", src.getDescription());
        // The location object is attached before its fields are filled; because the same instance
        // is referenced, the coordinates added below still appear in the output.
        measurementDataObject.add("location_attributes", locationObject);

        locationObject.addProperty("longitude", src.getLongitude());
        locationObject.addProperty("latitude", src.getLatitude());

        // The full list of remote feeling factors is read from the repository on every serialize
        // call.
        RemoteFeelingFactorRepository remoteFeelingFactorRepository = new RemoteFeelingFactorRepository();
        List<RemoteFeelingFactor> remoteFeelingFactors = remoteFeelingFactorRepository.getAllRemoteFeelingFactors();

        for (FeelingFactor feelingFactor : src.getFeelingFactors()) {
            // Only factors with a level above 0 are sent, so a "nothing" level is left out of the
            // request entirely.
            if (feelingFactor.getComplaintLevel() > 0) {
                JsonObject feelingFactor1 = new JsonObject();
                feelingFactor1.addProperty("value", feelingFactor.getComplaintLevel());
                // The factor is matched by name against its complaint type and the first match
                // wins; if no name matches, the entry is sent with only "value" and no
                // "feeling_factor_id".
                for (RemoteFeelingFactor remoteFeelingFactor : remoteFeelingFactors) {
                    if (remoteFeelingFactor.getName().equals(feelingFactor.getComplaintType())) {
                        feelingFactor1.addProperty("feeling_factor_id", remoteFeelingFactor.getId());
                        break;
                    }
                }
                feelingFactors.add(feelingFactor1);
            }
        }

        measurementDataObject.add("patient_measurement_feeling_factors_attributes", feelingFactors);

        measurementObject.add("measurement", measurementDataObject);
        return measurementObject;
    }

    /**
     * Maps "nothing", "light", "medium" and "high" to 0 through 3. Any other word also gives 0,
     * and a null string throws NullPointerException at the switch.
     */
    private int getFeelingFactorComplaintLevel(String level) {
        int complaintLevel = 0;
        switch (level) {
            case "nothing":
                complaintLevel = 0;
                break;
            case "light":
                complaintLevel = 1;
                break;
            case "medium":
                complaintLevel = 2;
                break;
            case "high":
                complaintLevel = 3;
                break;
        }
        return complaintLevel;
    }

    private RealmList<FeelingFactor> getFeelingFactors(JsonObject jsonObject) {
        RealmList<FeelingFactor> feelingFactors = new RealmList<>();
        // An absent array yields an empty list, so a measurement without feeling factors still
        // deserializes.
        JsonElement feelingFactorNode = jsonObject.get("patient_measurement_feeling_factors");
        if (feelingFactorNode != null) {
            for (JsonElement currentElement : feelingFactorNode.getAsJsonArray()) {
                FeelingFactor currentFeelingFactor = new FeelingFactor();
                // Each entry must contain a nested feeling_factor object with a name, plus a value
                // word.
                currentFeelingFactor.setComplaintType(currentElement.getAsJsonObject().get("feeling_factor").getAsJsonObject().get("name").getAsString());
                currentFeelingFactor.setComplaintLevel(getFeelingFactorComplaintLevel(currentElement.getAsJsonObject().get("value").getAsString()));
                feelingFactors.add(currentFeelingFactor);
            }
        }
        return feelingFactors;
    }
}
