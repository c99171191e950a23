package de.galtarel.saniq.ui.measurement.event.additional_complaint;

import de.galtarel.saniq.model.measurements.FeelingFactor;

/**
 * Posted on the EventBus when the level of an additional complaint has been chosen on its seekbar.
 */
public class LevelEvent {
    private final FeelingFactor additionalComplaint;
    private final int level;

    public LevelEvent(FeelingFactor additionalComplaint, int level) {
        this.additionalComplaint = additionalComplaint;
        this.level = level;
    }

    public FeelingFactor getAdditionalComplaint() {
        return additionalComplaint;
    }

    public int getLevel() {
        return level;
    }
}
