/*
 * Maps one measurement between its model object and a flat JSON object with nested
 * location_attributes and a patient_measurement_feeling_factors array. deserialize reads every
 * field, derives the closed and synchronized flags from remote_id, and rebuilds both the measured
 * instant and a local timestamp string from measured_at. serialize writes the same keys back,
 * taking the time from the stored timestamp and rendering it in the device's zone. Feeling factors
 * with a level of zero are dropped when writing, so they are absent after a restore.
 */
package de.galtarel.saniq.model.backup.serializer;

import android.support.annotation.NonNull;
import android.util.Log;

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

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

public class MeasurementSerializer implements JsonDeserializer<Measurement>, JsonSerializer<Measurement> {

    /**
     * Z prints the offset without a colon, such as +0100, after the local time.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Builds the feeling factor list, and an absent key yields an empty list. If an entry lacks
     * id, name or value, get returns null and the resulting NullPointerException is logged. Only
     * that entry is skipped, because add runs after all three setters have succeeded.
     */
    @NonNull
    private RealmList<FeelingFactor> getFeelingFactors(final JsonObject jsonObject) {
        RealmList<FeelingFactor> list = new RealmList<>();
        JsonElement feelingFactors = jsonObject.get("patient_measurement_feeling_factors");

        if (feelingFactors != null) {
            for (JsonElement factor : feelingFactors.getAsJsonArray()) {
                FeelingFactor feelingFactor = new FeelingFactor();

                try {
                    feelingFactor.setId(factor.getAsJsonObject().get("id").getAsLong());
                    feelingFactor.setComplaintType(factor.getAsJsonObject().get("name").getAsString());
                    feelingFactor.setComplaintLevel(factor.getAsJsonObject().get("value").getAsInt());
                    list.add(feelingFactor);
                } catch (NullPointerException e) {
                    Log.e("MeasurementSerializer", e.getMessage());
                }
            }
        }

        return list;
    }

    @Override
    public Measurement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Measurement measurement = new Measurement();

        JsonObject jsonObject = json.getAsJsonObject();

        // basic data
        measurement.setId(jsonObject.get("id").getAsLong());
        measurement.setValue(jsonObject.get("value").getAsDouble());
        measurement.setValueType(jsonObject.get("value_type").getAsString());

        // location data
        JsonObject jsonLocation = jsonObject.get("location_attributes").getAsJsonObject();
        measurement.setLongitude(jsonLocation.get("longitude").isJsonNull() ? null : jsonLocation.get("longitude").getAsString());
        measurement.setLatitude(jsonLocation.get("latitude").isJsonNull() ? null : jsonLocation.get("latitude").getAsString());

        // remote state
        if (jsonObject.get("remote_id").getAsInt() > 0) {
            // Reached only for a remote_id above zero, which marks the measurement closed and
            // synchronized; a value of 0 leaves both flags at their defaults.
            measurement.setRemoteId(jsonObject.get("remote_id").getAsInt());
            measurement.setClosed(true);
            measurement.setSynchronized(true);
        }

        measurement.setSource(!jsonObject.get("source").isJsonNull() ? jsonObject.get("source").getAsString() : null);

        // remark and date
        measurement.setDescription(jsonObject.get("remark").isJsonNull() ? "" : jsonObject.get("remark").getAsString());
        // withOffsetParsed keeps the offset from the string instead of converting to the device
        // zone, so the timestamp below shows the wall time as written. For example,
        // "T10:00:00+0200" gives 10:00:00 on any device, while measuredAt holds the instant.
        DateTime dateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(jsonObject.get("measured_at").getAsString());
        measurement.setMeasuredAt(dateTime.toDate());
        measurement.setTimestamp(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(dateTime));

        // feeling factors
        RealmList<FeelingFactor> list = getFeelingFactors(jsonObject);
        measurement.setFeelingFactors(list);

        return measurement;
    }

    @Override
    public JsonElement serialize(Measurement measurement, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonBody = new JsonObject();
        JsonObject jsonAttributes = new JsonObject();
        JsonArray jsonFeelingFactors = new JsonArray();

        jsonBody.addProperty("id", (int) measurement.getId());
        jsonBody.addProperty("value", measurement.getValue());
        jsonBody.addProperty("value_type", measurement.getValueType());

        // withZone keeps the instant and changes only the zone, so the offset written is the
        // device's. An instant that reads 10:00 at +0200 is written as 08:00:00+0000 on a device
        // at +0000.
        DateTime measuredAt = measurement.getTimeStampAsDateTime();
        DateTimeZone currentTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        measuredAt = measuredAt.withZone(currentTimeZone);

        String dateTimeString = measuredAt.toString(DATE_TIME_PATTERN);
        jsonBody.addProperty("measured_at", dateTimeString);

        jsonBody.addProperty("remark", measurement.getDescription());

        // The location object is attached before it is filled; JsonObject keeps the reference, so
        // the properties added next still appear in the output.
        jsonBody.add("location_attributes", jsonAttributes);
        jsonAttributes.addProperty("longitude", measurement.getLongitude());
        jsonAttributes.addProperty("latitude", measurement.getLatitude());

        jsonBody.addProperty("remote_id", measurement.getRemoteId());
        jsonBody.addProperty("source", measurement.getSource());

        for (FeelingFactor feelingFactor : measurement.getFeelingFactors()) {
            // Only levels above zero are written, so a zero-level factor is left out of the array
            // rather than written as 0.
            if (feelingFactor.getComplaintLevel() > 0) {
                JsonObject jsonFeeling = new JsonObject();
                jsonFeeling.addProperty("id", feelingFactor.getId());
                jsonFeeling.addProperty("value", feelingFactor.getComplaintLevel());
                jsonFeeling.addProperty("name", feelingFactor.getComplaintType());
                jsonFeelingFactors.add(jsonFeeling);
            }
        }

        jsonBody.add("patient_measurement_feeling_factors", jsonFeelingFactors);

        return jsonBody;
    }
}
