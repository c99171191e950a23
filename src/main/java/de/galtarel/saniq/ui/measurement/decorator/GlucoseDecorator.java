/*
 * Formats a glucose reading as a whole number followed by the unit mg/dl.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import de.galtarel.saniq.model.measurements.IMeasurement;

import java.util.Locale;

/**
 * List-row decorator for blood glucose, shown in whole mg/dl.
 */
public class GlucoseDecorator extends MeasurementDecorator {
    public GlucoseDecorator(IMeasurement measurement) {
        super(measurement, "mg/dl");
    }

    @Override
    public String getValueWithUnit() {
        // intValue truncates rather than rounds, so 98.7 shows as "98 mg/dl".
        return String.format(Locale.getDefault(), "%d %s", getDecoratedMeasurement().getValue().intValue(), getValueUnit());
    }
}
