/*
 * Lists finding categories, each paired with the lowercase string that toString returns, for
 * example EMERGENCY_PLAN gives "emergency_plan".
 */
package de.galtarel.saniq.model.finding;

/**
 * Type of Finding
 */
public enum EFindingType {
    FINDING("finding"),
    EMERGENCY_PLAN("emergency_plan"),
    INFO_MATERIAL("info_material"),
    MISC("misc");

    private String value;

    EFindingType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
