package de.galtarel.saniq.model.patient;

/**
 * A patient's gender. Stored by its name (toString/valueOf); the key is the lower-case form used in
 * JSON, reports and preferences.
 */
public enum EGender {
    MALE("male"),
    FEMALE("female");

    private final String genderKey;

    EGender(String genderKey) {
        this.genderKey = genderKey;
    }

    public String getGenderKey() {
        return genderKey;
    }
}
