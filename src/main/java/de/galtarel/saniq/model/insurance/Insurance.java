package de.galtarel.saniq.model.insurance;

/**
 * A health insurance the patient can write to.
 */
public class Insurance {

    private String name;
    private String email;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, as the insurance list shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
