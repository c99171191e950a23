package de.galtarel.saniq.model.coaching.awards;

import android.support.annotation.Nullable;

/**
 * The kinds of awards. toString gives the name, which fromString reads back.
 */
public enum EAwardType {
    ACTIVITY,
    MEASUREMENTS,
    MEDICATION,
    STEPS_TOTAL,
    STEPS_WALKING,
    RUNNING_DISTANCE,
    LEARNING;

    /**
     * Null for an unknown or null text.
     */
    @Nullable
    public static EAwardType fromString(@Nullable String text) {
        for (EAwardType type : values()) {
            if (type.toString().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
