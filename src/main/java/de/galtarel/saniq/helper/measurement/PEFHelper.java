package de.galtarel.saniq.helper.measurement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;

public class PEFHelper extends MeasurementDisplayHelper implements IMeasurementHelper {

    public static final String TAG = "PEF";
    public static final String VALUE_UNIT = "l/min";

    /**
     * Returns the estimated maximum Peak Expiratory Flow value for a given child
     * based on size.
     *
     * @param size Size of the child in cm
     * @return The estimated maximum value
     */
    private static int getChildOptimalPef(int size) {
        // Below 100 cm the estimate is floored at 100. Above that it adds 5 per cm, e.g. 130 cm
        // gives 100 + 30 * 5 = 250.
        if (size < 100) {
            return 100;
        }

        return 100 + ((size - 100) * 5);
    }

    /**
     * This method can be used to calculate an estimated maximum value for the Peak Expiratory
     * Flow for a given Patient based on the Patient's age, size and gender. It is only an estimate
     * and might not reflect the real optimal value for a patient. In the case that age is smaller
     * than or equal to 12 assume patient is a kid and call getChildOptimalPef() instead.
     *
     * @param patient Given patient with data
     * @return The estimated maximum PEF value for the Patient.
     */
    public static int getEstimatedValue(@Nullable Patient patient) {
        // A null patient is logged and gets the fixed fallback 900.
        if (patient == null) {
            Log.e(TAG, "Patient is null. Return 900 as estimated value.");
            return 900;
        }

        int age = patient.getAge();
        // Size is divided by 100, e.g. 180 becomes 1.8, before it enters the adult formulas.
        double size = (double) patient.getSize() / 100;
        // Age 12 and under uses the child formula for every gender. Male example, size 180 and age
        // 30: (1.58 + 9.864 - 1.23) * 60 = 612.84, truncated to 612.
        if (age <= 12) {
            return getChildOptimalPef(patient.getSize());
        } else if (patient.getGender() == EGender.MALE) {
            return (int) ((1.58 + 5.48 * size - age * 0.041) * 60);
        } else {
            // Any gender other than MALE takes this branch. Example, size 165 and age 30: (2.24 +
            // 6.138 - 0.9) * 60 = 448.68, truncated to 448.
            return (int) ((2.24 + 3.72 * size - age * 0.03) * 60);
        }
    }

    /**
     * This method calculates the PEF state of a given measurement based on the Zones of its
     * Patient.
     *
     * @param measurement The Measurement for which the PEF state is calculated
     * @param patient The Patient who created the measurement
     *
     * @return A Double value between 0 <-> 100 representing in which state the measured value is
     */
    public static double getStatePercentage(Patient patient, @NonNull IMeasurement measurement) {
        Zone zone = MeasurementHelper.getPefZone(patient);
        if (zone != null) {
            // Example: normal value 500 and measured 400 give 80. Measured 600 gives 120.
            return Math.round((100.0f / zone.getNormalValue()) * measurement.getValue());
        } else {
            return Math.round(100 / (double) getEstimatedValue(patient) * measurement.getValue());
        }
    }

    /**
     * Returns the zone which the patient is entering by performing his measurement.
     *
     * @param patient     The patient
     * @param measurement The measurement
     * @return The status zone, which gets displayed as a string
     */
    @NonNull
    public static String getZoneStatus(
        Patient patient,
        @NonNull IMeasurement measurement
    ) {
        //Get the zone and check the zone for the measurement
        Zone zone = MeasurementHelper.getPefZone(patient);
        double result = getStatePercentage(patient, measurement);
        float yellowThreshold = 80.0f;
        float redThreshold = 60.0f;
        // The defaults match createZone's 0.8 and 0.6. Comparisons are strict, so exactly 60 is
        // orange and exactly 80 is green.
        if (zone != null) {
            yellowThreshold = zone.getCautionPercent() * 100.0f;
            redThreshold = zone.getDangerPercent() * 100.0f;
        }

        if (result < redThreshold) {
            return "ZONE_RED";
        } else if (result < yellowThreshold) {
            return "ZONE_ORANGE";
        } else {
            return "ZONE_GREEN";
        }
    }

    /**
     * Accepts only whole numbers from 50 to 1200 inclusive. "300.5", empty text and null all
     * return false.
     */
    public static boolean isValid(String value) {
        try {
            int intValue = Integer.parseInt(value);
            return intValue >= 50 && intValue <= 1200;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    public static String toString(@NonNull Measurement measurement) {
        // intValue truncates, so 412.9 shows as "412 l/min".
        return measurement.getValue().intValue() + " " + VALUE_UNIT;
    }
}
