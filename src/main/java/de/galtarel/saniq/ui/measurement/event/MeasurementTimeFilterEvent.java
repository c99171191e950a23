package de.galtarel.saniq.ui.measurement.event;

/**
 * Posted on the EventBus when a time window is picked from the measurements toolbar.
 */
public class MeasurementTimeFilterEvent {
    private final EMeasurementTimeFilter measurementTimeFilter;

    public MeasurementTimeFilterEvent(EMeasurementTimeFilter measurementTimeFilter) {
        this.measurementTimeFilter = measurementTimeFilter;
    }

    public EMeasurementTimeFilter getMeasurementTimeFilter() {
        return measurementTimeFilter;
    }
}
