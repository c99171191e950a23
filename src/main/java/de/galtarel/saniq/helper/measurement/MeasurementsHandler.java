/*
 * Reads the patient's saved measurements back from SharedPreferences through one lazily created
 * shared instance, turning the stored JSON string into Measurement objects with
 * MeasurementHelper.getArrayListOfJSON.
 */
package de.galtarel.saniq.helper.measurement;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import de.galtarel.saniq.model.measurements.Measurement;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementsHandler {

    private static MeasurementsHandler instance;
    private final List<Measurement> newMeasurements = new ArrayList<>();

    private MeasurementsHandler() {
    }

    public static MeasurementsHandler getInstance() {
        if (instance == null) {
            instance = new MeasurementsHandler();
        }
        return instance;
    }

    @NonNull
    public List<Measurement> getAllMeasurements(@NonNull final SharedPreferences sharedPreferences) {
        List<Measurement> returnList = new ArrayList<>();
        // getString returns null when the key is absent, so a device with nothing saved gets a new
        // empty list and no parse is attempted.
        String storedMeasurements = sharedPreferences.getString("PATIENT_MEASUREMENTS", null);
        if (storedMeasurements == null) {
            return returnList;
        } else {
            return MeasurementHelper.getArrayListOfJSON(storedMeasurements);
        }
    }
}
