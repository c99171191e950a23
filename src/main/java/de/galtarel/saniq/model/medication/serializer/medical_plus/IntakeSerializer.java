/*
 * Maps between the server's JSON for a medication intake and the local Intake model using Gson.
 * deserialize builds an Intake from a JSON object and marks it as remote. It copies the server id,
 * the intake count and two ISO 8601 timestamps. serialize does the reverse but sends only the
 * intake count, wrapped in an "intake" object.
 */
package de.galtarel.saniq.model.medication.serializer.medical_plus;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galtarel.saniq.model.medication.Intake;

import java.lang.reflect.Type;

import org.joda.time.format.ISODateTimeFormat;

public class IntakeSerializer implements JsonDeserializer<Intake>, JsonSerializer {
    @Override
    public Intake deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // Every object built here is flagged remote and gets its remote id from the payload. A
        // missing key makes get return null, so the following getAsInt or getAsString throws
        // NullPointerException.
        Intake intake = new Intake();

        JsonObject jsonObject = json.getAsJsonObject();
        intake.setRemote(true);
        intake.setRemoteId(jsonObject.get("id").getAsInt());
        intake.setIntakeCount(jsonObject.get("intake_count").getAsInt());
        // The Joda ISO parser accepts full ISO 8601 date-time strings, including offsets, and is
        // converted to java.util.Date for the model. A malformed string throws
        // IllegalArgumentException.
        intake.setCreatedAt(ISODateTimeFormat.dateTimeParser().parseDateTime(jsonObject.get("created_at").getAsString()).toDate());
        intake.setUpdatedAt(ISODateTimeFormat.dateTimeParser().parseDateTime(jsonObject.get("updated_at").getAsString()).toDate());

        return intake;
    }

    @Override
    public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        JsonObject intakeObject = new JsonObject();

        intakeObject.addProperty("intake_count", ((Intake) src).getIntakeCount());

        object.add("intake", intakeObject);

        return object;
    }
}
