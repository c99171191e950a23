// Stand-in for com.google.android.gms.fitness.data.DataPoint (Google Fit, not served): values of one data type at
// one time.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long timestampMillis;
    private final Map<Field, Value> values = new HashMap<>();

    DataPoint(DataType dataType, long timestampMillis) {
        this.dataType = dataType;
        this.timestampMillis = timestampMillis;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampMillis, TimeUnit.MILLISECONDS);
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        return value != null ? value : new Value(field.getFormat(), 0f);
    }
}
