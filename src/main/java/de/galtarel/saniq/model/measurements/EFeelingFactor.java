/*
 * EFeelingFactor names the feeling factors, each constant holding a string identical to its own
 * name, which toString returns.
 */
package de.galtarel.saniq.model.measurements;

/**
 * All feeling factors types that are used in measurements
 */
@SuppressWarnings("unused")
public enum EFeelingFactor {
    BREATHLESSNES("BREATHLESSNES"),
    COUGH("COUGH"),
    WHEEZING("WHEEZING"),
    TIGHTNESS("TIGHTNESS"),
    SPUTUM("SPUTUM"),
    STOMACH_BURN("STOMACH_BURN"),
    STRESS("STRESS"),
    INFECTION("INFECTION"),
    TIREDNESS("TIREDNESS"),
    ANXIETY_STATE("ANXIETY_STATE"),
    LABOUR("LABOUR"),
    SPORTS("SPORTS");

    private final String value;

    EFeelingFactor(final String text) {
        this.value = text;
    }

    /**
     * Returns the stored string, which for every constant equals name().
     */
    public String toString() {
        return this.value;
    }
}
