package de.galtarel.saniq.ui.measurement.decorator;

import de.galtarel.saniq.model.measurements.IMeasurement;

/**
 * List-row decorator for a value type without its own decorator: the plain value, no unit.
 */
public class UnspecifiedDecorator extends MeasurementDecorator {
    public UnspecifiedDecorator(IMeasurement measurement) {
        super(measurement, "");
    }
}
