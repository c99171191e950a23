package de.galtarel.saniq.ui.measurement.decorator;

import de.galtarel.saniq.model.measurements.IMeasurement;

import java.util.Locale;

/**
 * List-row decorator for the body weight, shown in kg with one decimal.
 */
public class WeightDecorator extends MeasurementDecorator {
    public WeightDecorator(IMeasurement measurement) {
        super(measurement, "kg");
    }

    @Override
    public String getValueWithUnit() {
        return String.format(Locale.getDefault(), "%.1f %s", getDecoratedMeasurement().getValue(), getValueUnit());
    }
}
