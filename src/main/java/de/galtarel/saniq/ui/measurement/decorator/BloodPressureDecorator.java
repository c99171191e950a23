/*
 * Renders a blood pressure history row. For the decorated measurement's timestamp it looks up the
 * separate systolic and diastolic measurements, then shows both values, their difference as pulse
 * pressure, a relative timestamp and the sync state, all in mmHg.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.Locale;

public class BloodPressureDecorator extends MeasurementDecorator {

    public BloodPressureDecorator(IMeasurement measurement) {
        super(measurement, "mmHg");
    }

    @NonNull
    private Pair<IMeasurement, IMeasurement> getCompoundMeasurement() {
        Measurement systolicMeasurement = new MeasurementRepository().getMeasurementByDate(EDiary.BLOOD_PRESSURE.toString() + "_systolic", getDecoratedMeasurement().getTimeStampAsDateTime().toDate());
        Measurement diastolicMeasurement = new MeasurementRepository().getMeasurementByDate(EDiary.BLOOD_PRESSURE.toString() + "_diastolic", getDecoratedMeasurement().getTimeStampAsDateTime().toDate());

        return new Pair<IMeasurement, IMeasurement>(systolicMeasurement, diastolicMeasurement);
    }

    private String getPressureValueText(@Nullable IMeasurement measurement) {
        if (measurement != null) {
            // Rounds to a whole number, so 119.6 becomes "120 mmHg"; a missing side shows a dash
            // before the unit instead.
            return String.format(Locale.getDefault(), "%.0f %s", measurement.getValue(), getValueUnit());
        }

        return String.format("- %s", getValueUnit());
    }

    private String getPulsePressureText(@Nullable IMeasurement systolicMeasurement, @Nullable IMeasurement diastolicMeasurement) {
        // Needs both sides: with systolic 120 and diastolic 80 the text is the localized label
        // followed by "40 mmHg". If either is missing, a dash replaces the number.
        if (systolicMeasurement != null && diastolicMeasurement != null) {
            return String.format(Locale.getDefault(), "%s %.0f %s", ContextHelper.getInstance().getContext().getString(R.string.pulse_pressure), systolicMeasurement.getValue() - diastolicMeasurement.getValue(), getValueUnit());
        }

        return String.format("%s - %s", ContextHelper.getInstance().getContext().getString(R.string.pulse_pressure), getValueUnit());
    }

    @Override
    public void bind(View target) {
        TextView txtSystolic = (TextView) target.findViewById(R.id.pressure_systolic);
        TextView txtDiastolic = (TextView) target.findViewById(R.id.pressure_diastolic);
        TextView txtPulsePressure = (TextView) target.findViewById(R.id.pulse_pressure);
        TextView txtBloodPressureTimestamp = (TextView) target.findViewById(R.id.blood_pressure_timestamp);

        // Two repository lookups run on every bind.
        Pair<IMeasurement, IMeasurement> compoundMeasurement = getCompoundMeasurement();

        txtSystolic.setText(getPressureValueText(compoundMeasurement.first));
        txtDiastolic.setText(getPressureValueText(compoundMeasurement.second));
        txtPulsePressure.setText(getPulsePressureText(compoundMeasurement.first, compoundMeasurement.second));
        txtBloodPressureTimestamp.setText(super.formatMeasuredAt());

        bindSyncIndicator(target);
    }

    @Override
    public String getValueWithUnit() {
        // Truncates rather than rounds: 119.6 gives "119 mmHg", unlike the rounded row text above.
        return String.format(Locale.getDefault(), "%d %s", getDecoratedMeasurement().getValue().intValue(), getValueUnit());
    }
}
