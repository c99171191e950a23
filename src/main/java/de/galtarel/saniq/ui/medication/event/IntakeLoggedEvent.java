package de.galtarel.saniq.ui.medication.event;

import de.galtarel.saniq.model.medication.Medication;

/**
 * Posted on the EventBus once an intake has been added to a medication and saved.
 */
public class IntakeLoggedEvent {
    private final Medication medication;

    public IntakeLoggedEvent(Medication medication) {
        this.medication = medication;
    }

    public Medication getMedication() {
        return medication;
    }
}
