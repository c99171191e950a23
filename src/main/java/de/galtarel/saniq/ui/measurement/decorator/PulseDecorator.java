package de.galtarel.saniq.ui.measurement.decorator;

import de.galtarel.saniq.model.measurements.IMeasurement;

import java.util.Locale;

/**
 * List-row decorator for the pulse, shown in whole beats per minute.
 */
public class PulseDecorator extends MeasurementDecorator {
    public PulseDecorator(IMeasurement measurement) {
        super(measurement, "bpm");
    }

    @Override
    public String getValueWithUnit() {
        return String.format(Locale.getDefault(), "%d %s", getDecoratedMeasurement().getValue().intValue(), getValueUnit());
    }
}
