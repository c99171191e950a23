/*
 * Renders an FEV1 history row. A circle gauge shows the patient's percentage state, colored by
 * zone, and the base row binding then fills in the value, timestamp and sync indicator. Values
 * carry the unit l/s with two decimals.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import android.view.View;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.measurement.FEV1Helper;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.measurement.component.CircleDisplay;

import java.util.Locale;

public class Fev1Decorator extends MeasurementDecorator {
    public Fev1Decorator(IMeasurement measurement) {
        super(measurement, "l/s");
    }

    private void setCircleValue(CircleDisplay circleDisplay) {
        // The zone string comes from FEV1Helper for the singleton patient: red selects the danger
        // color, orange the caution color, and any other result the optimal color.
        switch (FEV1Helper.getZoneStatus(Patient.getInstance(), measurement)) {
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

        // The state percentage is shown against a maximum of 100.
        circleDisplay.showValue((float) FEV1Helper.getStatePercentage(Patient.getInstance(), measurement), 100, false);
    }

    @Override
    public void bind(View target) {
        CircleDisplay circleDisplay = (CircleDisplay) target.findViewById(R.id.historylist_personalsituation);

        // Reuses the PEF gauge setup, which has to run before the zone color is applied.
        PefDecorator.setupCircleDisplay(circleDisplay);
        setCircleValue(circleDisplay);

        super.bind(target);
    }

    @Override
    public String getValueWithUnit() {
        // 2.456 is shown as "2.46 l/s", using the default locale's decimal separator.
        return String.format(Locale.getDefault(), "%.2f %s", measurement.getValue(), super.getValueUnit());
    }
}
