/*
 * Renders a PEF history row. A circle gauge shows the patient's percentage state, colored by the
 * zone PEFHelper reports, and the base binding then fills in the value, timestamp and sync
 * indicator. The static gauge setup is shared with Fev1Decorator.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import android.view.View;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.measurement.PEFHelper;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.measurement.component.CircleDisplay;

import java.util.Locale;

public class PefDecorator extends MeasurementDecorator {
    public PefDecorator(IMeasurement measurement) {
        super(measurement, "l/min");
    }

    private void setCircleValue(CircleDisplay circleDisplay) {
        // Red selects the danger color, orange the caution color and any other zone string the
        // optimal color; the percentage is then shown against a maximum of 100.
        switch (PEFHelper.getZoneStatus(Patient.getInstance(), measurement)) {
            case "ZONE_RED":
                circleDisplay.setColor(ContextHelper.getInstance().getContext().getResources().getColor(R.color.zone_danger));
                circleDisplay.showValue(0, 0, false);
                break;
            case "ZONE_ORANGE":
                circleDisplay.setColor(ContextHelper.getInstance().getContext().getResources().getColor(R.color.zone_caution));
                break;
            default:
                circleDisplay.setColor(ContextHelper.getInstance().getContext().getResources().getColor(R.color.zone_optimal));
                break;
        }

        circleDisplay.showValue((float) PEFHelper.getStatePercentage(Patient.getInstance(), measurement), 100, false);
    }

    /**
     * Resets the gauge to a non-interactive percent display at 0 of 100 in the default color, so
     * it must run before setCircleValue applies the zone color.
     */
    public static void setupCircleDisplay(CircleDisplay circleDisplay) {
        circleDisplay.setTouchEnabled(false);
        circleDisplay.setUnit("%");
        circleDisplay.setTextSize(8f);
        circleDisplay.setFormatDigits(0);
        circleDisplay.setValueWidthPercent(10f);
        circleDisplay.setColor(ContextHelper.getInstance().getContext().getResources().getColor(R.color.history_fev));
        circleDisplay.showValue(0, 100, false);
    }

    @Override
    public void bind(View target) {
        CircleDisplay circleDisplay = (CircleDisplay) target.findViewById(R.id.historylist_personalsituation);

        setupCircleDisplay(circleDisplay);
        setCircleValue(circleDisplay);

        super.bind(target);
    }

    @Override
    public String getValueWithUnit() {
        // Drops the fraction, so 412.9 gives "412 l/min".
        return String.format(Locale.getDefault(), "%d %s", getDecoratedMeasurement().getValue().intValue(), getValueUnit());
    }
}
