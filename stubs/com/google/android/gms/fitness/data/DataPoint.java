// Stand-in for com.google.android.gms.fitness.data.DataPoint (Google Fit, not served): values of one data type over
// a time interval (an instant when start and end are the same); its timestamp is the end.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final float[] values;
    private long startMillis;
    private long endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        this.values = new float[dataType.getFields().size()];
    }

    public DataType getDataType() {
        return dataType;
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getTimestamp(TimeUnit unit) {
        return getEndTime(unit);
    }

    /** The values of the type's fields, in their order. */
    public DataPoint setIntValues(int... values) {
        for (int i = 0; i < values.length; i++) {
            this.values[i] = values[i];
        }
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        System.arraycopy(values, 0, this.values, 0, values.length);
        return this;
    }

    public Value getValue(Field field) {
        int index = dataType.getFields().indexOf(field);
        return new Value(field.getFormat(), index < 0 ? 0f : values[index]);
    }
}
