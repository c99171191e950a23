package de.galtarel.saniq.helper.measurement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helpers that build Zones and convert Measurements to and from the JSON layout kept
 * under "measurement_attributes".
 */
public final class MeasurementHelper {

    private static final String TAG = "MeasurementHelper";
    private static final String VALUE = "value";
    private static final String VALUE_TYPE = "value_type";
    private static final String MEASURED_AT = "measured_at";

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private MeasurementHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The static method to create a default Zone.
     *
     * @param valueType The type of this Zone (e.g. "pef" or "fev1")
     * @param forPatient The Patient for which this Zone is created
     *
     * @return A Zone object
     */
    public static Zone createZone(String valueType, Patient forPatient) {
        Zone zone = new Zone();
        zone.setId(AutoIncrementer.getNextPrimaryKey(Zone.class));
        zone.setValueType(valueType);
        // The type is compared with PEFHelper.TAG ignoring case. Every other type, "fev1"
        // included, takes its normal value from FEV1Helper. valueType must not be null.
        zone.setNormalValue(
            valueType.equalsIgnoreCase(PEFHelper.TAG)
                ? PEFHelper.getEstimatedValue(forPatient)
                : FEV1Helper.getEstimatedValue(forPatient));
        // PEFHelper.getZoneStatus multiplies these fractions by 100, so 0.8 and 0.6 become the 80
        // and 60 percent thresholds.
        zone.setOptimalPercent(1.0f);
        zone.setCautionPercent(0.8f);
        zone.setDangerPercent(0.6f);

        return zone;
    }

    /**
     * This method receives a list of Measurements and filters them by the given start Date and
     * end Date.
     *
     * @param startDate Start date used create an Interval
     * @param endDate End date used create an Interval
     * @param measurements A list of measurements which should be filtered
     * @return The given list of measurement filtered by the given start- and end-Date
     */
    @NonNull
    public static List<IMeasurement> filterMeasurementsByDate(
        final DateTime startDate,
        final DateTime endDate,
        @NonNull final List<IMeasurement> measurements
    ) {
        // Input order is kept, and the passed list is not modified.
        List<IMeasurement> measurementList = new ArrayList<>();
        // Joda intervals are half-open, so a measurement exactly at startDate is kept and one
        // exactly at endDate is dropped. An endDate before startDate throws
        // IllegalArgumentException.
        Interval interval = new Interval(startDate, endDate);

        for (IMeasurement measurement : measurements) {
            if (interval.contains(measurement.getTimeStampAsDateTime())) {
                measurementList.add(measurement);
            }
        }
        return measurementList;
    }

    @NonNull
    public static List<Measurement> getArrayListOfJSON(@NonNull final String jsonObject) {
        List<Measurement> measurementList = new ArrayList<>();

        try {
            JSONObject measurementsObject = new JSONObject(jsonObject);
            JSONArray array = measurementsObject.getJSONArray("measurement_attributes");

            for (int i = 0; i < array.length(); ++i) {
                // Absent fields stay empty. For "value" this makes Double.parseDouble("") throw
                // NumberFormatException, which the JSONException handler does not catch.
                String value = "";
                String timestamp = "";
                String valueType = "";
                String latitude = "";
                String longitude = "";
                String comment = "";

                if (array.getJSONObject(i).has(VALUE_TYPE)) {
                    valueType = array.getJSONObject(i).getString(VALUE_TYPE);
                }
                if (array.getJSONObject(i).has(VALUE)) {
                    value = array.getJSONObject(i).getString(VALUE);
                }
                if (array.getJSONObject(i).has(MEASURED_AT)) {
                    timestamp = array.getJSONObject(i).getString(MEASURED_AT);
                }
                if (array.getJSONObject(i).has("latitude")) {
                    latitude = array.getJSONObject(i).getString("latitude");
                }
                if (array.getJSONObject(i).has("longitude")) {
                    longitude = array.getJSONObject(i).getString("longitude");
                }
                if (array.getJSONObject(i).has("description")) {
                    comment = array.getJSONObject(i).getString("description");
                }
                // Every measurement starts as "pef". Only an exact lowercase "fev1" switches it,
                // so "FEV1" or any other type stays "pef".
                Measurement measurement = new Measurement(Double.parseDouble(value),
                        "pef", timestamp, latitude, longitude, comment);
                if (valueType.equals("fev1")) {
                    measurement.setValueType("fev1");
                }

                measurementList.add(measurement);
            }
        } catch (JSONException e) {
            Log.e(MeasurementHelper.TAG, e.getMessage());
        }

        return measurementList;
    }

    /**
     * Returns the FEV1 Zone of a patient
     *
     * @param patient The Patient with the FEV1 Zone
     * @return The FEV1 Zone or null
     */
    @Nullable
    public static Zone getFev1Zone(Patient patient) {
        // When several zones match, the last one wins; with no match the result is null. patient
        // must not be null.
        Zone returnZone = null;
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("fev1")) {
                returnZone = zone;
            }
        }
        return returnZone;
    }

    @NonNull
    public static JSONArray getJSONArrayList(@NonNull final List<Measurement> values) {
        JSONArray array = new JSONArray();

        try {
            for (Measurement measurement : values) {
                JSONObject obj = new JSONObject();

                obj.put(VALUE, measurement.getValue());
                obj.put(MEASURED_AT, measurement.getTimestamp());
                obj.put(VALUE_TYPE, measurement.getValueType());
                obj.put("latitude", measurement.getLatitude());
                obj.put("longitude", measurement.getLongitude());
                obj.put("description", measurement.getDescription());
                obj.put("feeling_factors", new JSONObject());

                array.put(obj);
            }
        } catch (JSONException e) {
            Log.e(MeasurementHelper.TAG, e.getMessage());
        }

        return array;
    }

    /**
     * Wraps the array under "measurement_attributes", the key that getArrayListOfJSON and
     * therefore MeasurementsHandler expect.
     */
    public static String getJSONOfArrayList(@NonNull final List<Measurement> values) {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("measurement_attributes", getJSONArrayList(values));
        } catch (JSONException e) {
            Log.e(MeasurementHelper.TAG, e.getMessage());
        }
        return sendObject.toString();
    }

    /**
     * Returns the PEF Zone of a patient
     *
     * @param patient The Patient with the PEF Zone
     * @return The PEF Zone or null
     */
    @Nullable
    public static Zone getPefZone(Patient patient) {
        // Same rule as getFev1Zone: case-insensitive match on PEFHelper.TAG, last match wins, null
        // if none.
        Zone returnZone = null;
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase(PEFHelper.TAG)) {
                returnZone = zone;
            }
        }
        return returnZone;
    }
}
