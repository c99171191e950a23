package de.galtarel.saniq.model.coaching.awards;

import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * Award levels, lowest first. toString is lower case, as drawable names are built from it
 * (e.g. "fitness_profi_bronze").
 */
public enum EAwardLevel {
    BRONZE,
    SILVER,
    GOLD;

    /**
     * Null for an unknown or null text; case is ignored.
     */
    @Nullable
    public static EAwardLevel fromString(@Nullable String text) {
        for (EAwardLevel level : values()) {
            if (level.toString().equalsIgnoreCase(text)) {
                return level;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
