package de.galtarel.saniq.ui.measurement.event;

/**
 * The time windows the measurement list can show. A shrunk window spans so many days that the
 * chart labels its points by day and month instead of weekday and time.
 */
public enum EMeasurementTimeFilter {
    SEVEN_DAYS(false),
    THIRTY_DAYS(true),
    WEEKLY(false),
    MONTHLY(true);

    private final boolean shrunk;

    EMeasurementTimeFilter(boolean shrunk) {
        this.shrunk = shrunk;
    }

    public boolean isShrunk() {
        return shrunk;
    }
}
