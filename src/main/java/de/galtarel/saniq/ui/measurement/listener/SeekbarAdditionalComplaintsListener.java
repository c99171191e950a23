/*
 * Tracks a seek bar's position for one feeling factor and posts it on the default EventBus as a
 * LevelEvent only when the user stops dragging, so positions in between are never posted.
 */
package de.galtarel.saniq.ui.measurement.listener;

import android.widget.SeekBar;

import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.ui.measurement.event.additional_complaint.LevelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Listener for the Seekbar; posts the chosen complaint level once the user stops dragging.
 */
public class SeekbarAdditionalComplaintsListener implements SeekBar.OnSeekBarChangeListener {

    private final FeelingFactor complaint;
    /**
     * Last progress reported; stays 0 if the bar is released without any progress change.
     */
    private int complaintLevel;

    public SeekbarAdditionalComplaintsListener(FeelingFactor complaint) {
        super();
        this.complaint = complaint;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int level, boolean arg2) {
        this.complaintLevel = level;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventBus.getDefault().post(new LevelEvent(complaint, complaintLevel));
    }
}
