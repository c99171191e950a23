/*
 * EMeasurement lists the measurement types with their lowercase strings; blood pressure is split
 * into systolic and diastolic entries, and HEIGHT has no EDiary counterpart.
 */
package de.galtarel.saniq.model.measurements;

import android.support.annotation.Nullable;

public enum EMeasurement {
    PEF("pef"),
    FEV1("fev1"),
    BLOOD_PRESSURE_SYSTOLIC("blood_pressure_systolic"),
    BLOOD_PRESSURE_DIASTOLIC("blood_pressure_diastolic"),
    PULSE("pulse"),
    GLUCOSE("glucose"),
    WEIGHT("weight"),
    HEIGHT("height"),
    SPO2("spo2");

    private String value;

    EMeasurement(final String text) {
        this.value = text;
    }

    /**
     * Lookup without regard to case, so "Blood_Pressure_Systolic" gives BLOOD_PRESSURE_SYSTOLIC;
     * null input or a string with no match returns null.
     */
    @Nullable
    public static EMeasurement fromString(@Nullable String text) {
        for (EMeasurement measurementType : EMeasurement.values()) {
            if (measurementType.toString().equalsIgnoreCase(text)) {
                return measurementType;
            }
        }

        return null;
    }

    /**
     * Returns the same string as toString.
     */
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
