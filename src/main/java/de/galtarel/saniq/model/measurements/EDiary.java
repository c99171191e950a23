/*
 * EDiary lists the diary kinds, each holding a lowercase string that toString returns; fromString
 * maps text back to a constant without regard to case.
 */
package de.galtarel.saniq.model.measurements;

import android.support.annotation.Nullable;

/**
 * All diary/measurement types that will be handled in the diary
 */
public enum EDiary {
    BLOOD_PRESSURE("blood_pressure"),
    PULSE("pulse"),
    GLUCOSE("glucose"),
    PEF("pef"),
    FEV1("fev1"),
    WEIGHT("weight"),
    SPO2("spo2"),
    UNSPECIFIED("unspecified");

    private final String eDiaryDescription;

    EDiary(String eDiaryDescription) {
        this.eDiaryDescription = eDiaryDescription;
    }

    /**
     * Returns the first constant whose string equals the text ignoring case, so "PEF" gives PEF;
     * null or unknown text gives null.
     */
    public static EDiary fromString(@Nullable String text) {
        for (EDiary diaryType : EDiary.values()) {
            if (diaryType.toString().equalsIgnoreCase(text)) {
                return diaryType;
            }
        }

        return null;
    }

    public String toString() {
        return eDiaryDescription;
    }
}
