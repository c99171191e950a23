/*
 * Formats an oxygen saturation reading as a whole number followed by a percent sign.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import de.galtarel.saniq.model.measurements.IMeasurement;

import java.util.Locale;

/**
 * List-row decorator for the oxygen saturation, shown in whole percent.
 */
public class Spo2Decorator extends MeasurementDecorator {
    public Spo2Decorator(IMeasurement measurement) {
        super(measurement, "%");
    }

    @Override
    public String getValueWithUnit() {
        // intValue truncates rather than rounds, so 96.9 shows as "96 %".
        return String.format(Locale.getDefault(), "%d %s", getDecoratedMeasurement().getValue().intValue(), getValueUnit());
    }
}
