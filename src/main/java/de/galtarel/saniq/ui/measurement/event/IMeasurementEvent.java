/*
 * Contract for events that carry a measurement together with its type string.
 */
package de.galtarel.saniq.ui.measurement.event;

import de.galtarel.saniq.model.measurements.Measurement;

interface IMeasurementEvent {

    String getMeasurementType();

    Measurement getMeasurement();
}
