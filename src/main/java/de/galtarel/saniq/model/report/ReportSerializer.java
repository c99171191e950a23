package de.galtarel.saniq.model.report;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.FeelingFactorHelper;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * This class serializes the data that is to be transferred.
 */
public class ReportSerializer implements JsonSerializer<ReportWrapper> {

    private JsonElement serializeFeelingFactor(@NonNull FeelingFactor feelingFactor) {
        JsonObject jsonFeelingFactor = new JsonObject();
        // The name is used exactly as the helper returns it. Only the value is looked up in the
        // resources, so only the value depends on the device language.
        String name = FeelingFactorHelper.getFeelingFactorResourceTextId(feelingFactor.getComplaintType());
        // We need to get the text of the value of this feeling factor from the resources.
        String value = ContextHelper.getInstance().getContext().getResources().getString(
                FeelingFactorHelper.getFeelingFactorLevelResourceTextId(feelingFactor.getComplaintLevel()));
        jsonFeelingFactor.addProperty("name", name);
        jsonFeelingFactor.addProperty("value", value);
        return jsonFeelingFactor;
    }

    private JsonElement serializeInformation(Information information, @NonNull JsonSerializationContext context) {
        JsonObject jsonInformation = new JsonObject();
        // Gson's addProperty writes a null string as JSON null, so a report without a patient
        // still contains every key.
        jsonInformation.addProperty("user_name", information.getUserName());
        jsonInformation.addProperty("birth_year", information.getBirthYear());
        jsonInformation.addProperty("gender", information.getGender());
        jsonInformation.addProperty("height", information.getHeight());
        jsonInformation.addProperty("weight", information.getWeight());

        return jsonInformation;
    }

    /**
     * Converts the ReportWrapper to a json object.
     *
     * @param src         The wrapped report object to convert.
     * @param typeOfSrc   Wrapper type of the objects.
     * @param context     Serialization context.
     * @return JsonElement converted report type.
     */
    @Override
    public JsonElement serialize(ReportWrapper src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject wrapper = new JsonObject();
        // These keys match the @SerializedName values on Report, so the output has the same field
        // names as the annotated model.
        wrapper.add("information_attributes", serializeInformation(src.getReport().getInformation(), context));

        File file = src.getReport().getZipFile();
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/zip"), file);
        wrapper.addProperty("zip_file", requestFile.toString());
        wrapper.addProperty("device_key", src.getReport().getDeviceKey());
        return wrapper;
    }

    /**
     * Converts a measurement to a json object.
     *
     * @param measurement The measurement to be converted.
     * @return JsonElement converted measurement type.
     */
    public JsonElement serializeMeasurement(Measurement measurement) {
        JsonObject jsonMeasurement = new JsonObject();
        jsonMeasurement.addProperty("value_type", measurement.getValueType());
        jsonMeasurement.addProperty("value", measurement.getValue());
        jsonMeasurement.addProperty("measured_at", measurement.getMeasuredAt().toString());
        jsonMeasurement.addProperty("latitude", measurement.getLatitude());
        jsonMeasurement.addProperty("longitude", measurement.getLongitude());
        jsonMeasurement.addProperty("description", measurement.getDescription());

        JsonArray jsonFeelingFactors = new JsonArray();
        for (FeelingFactor factor : measurement.getFeelingFactors()) {
            // Only complaint levels above zero are sent. If every factor is at zero or below, the
            // key is still written, holding an empty array.
            if (factor.getComplaintLevel() > 0) { // Filter out the irrelevant factors.
                jsonFeelingFactors.add(serializeFeelingFactor(factor));
            }
        }
        jsonMeasurement.add("report_measurement_feeling_factors_attributes", jsonFeelingFactors);

        return jsonMeasurement;
    }

}
