/*
 * Base class for history row renderers, one per measurement type. It holds one measurement and its
 * unit, and bind fills a row view in a fixed order: value, relative timestamp, then sync
 * indicator. Subclasses override bind to add their own widgets and override getValueWithUnit to
 * change number formatting.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.measurements.IMeasurement;

import java.util.Calendar;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public abstract class MeasurementDecorator {
    /**
     * Read directly by subclasses; bindSyncIndicator and getValueWithUnit dereference it, so it
     * must be non-null there.
     */
    protected final IMeasurement measurement;
    private final String valueUnit;

    public MeasurementDecorator(IMeasurement measurement, String valueUnit) {
        this.measurement = measurement;
        this.valueUnit = valueUnit;
    }

    @NonNull
    protected String formatMeasuredAt() {
        // Falls back to the current time when there is no measurement or no measuredAt, so the
        // relative text then describes now.
        Calendar measuredAtCalendar = Calendar.getInstance();

        if (measurement != null && measurement.getMeasuredAt() != null) {
            measuredAtCalendar.setTime(measurement.getMeasuredAt());
        }

        return new PrettyTime(Locale.getDefault()).format(measuredAtCalendar);
    }

    protected void bindValue(View target) {
        // The value goes into the view with id pressure_systolic and the timestamp into
        // text_blood_pressure, so any layout bound through these methods must contain both ids.
        TextView txtValue = (TextView) target.findViewById(R.id.pressure_systolic);
        txtValue.setText(getValueWithUnit());
    }

    protected void bindTimestamp(View target) {
        TextView txtTimestamp = (TextView) target.findViewById(R.id.text_blood_pressure);
        txtTimestamp.setText(formatMeasuredAt());
    }

    public void bind(View target) {
        bindValue(target);
        bindTimestamp(target);
        bindSyncIndicator(target);
    }

    protected void bindSyncIndicator(View target) {
        ImageView imgSyncIndicator = (ImageView) target.findViewById(R.id.indicator_connected);

        // Closed and synchronized shows the connected icon, closed but unsynchronized shows the
        // sync icon, both tinted dark primary; an open measurement only hides the indicator and
        // leaves its image unchanged.
        if (measurement.isClosed() && measurement.isSynchronized()) {
            imgSyncIndicator.setImageResource(R.drawable.ic_connected);
            imgSyncIndicator.setColorFilter(ContextHelper.getInstance().getContext().getResources().getColor(R.color.colorPrimaryDark));
        }

        if (measurement.isClosed() && !measurement.isSynchronized()) {
            imgSyncIndicator.setImageResource(R.drawable.ic_sync);
            imgSyncIndicator.setColorFilter(ContextHelper.getInstance().getContext().getResources().getColor(R.color.colorPrimaryDark));
        }

        if (!measurement.isClosed()) {
            imgSyncIndicator.setVisibility(View.INVISIBLE);
        } else {
            imgSyncIndicator.setVisibility(View.VISIBLE);
        }
    }

    public IMeasurement getDecoratedMeasurement() {
        return measurement;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public String getValueWithUnit() {
        // Plain concatenation of the value's string form, so 72.5 with "kg" gives "72.5 kg".
        return measurement.getValue() + " " + getValueUnit();
    }
}
