// Stand-in for com.google.android.gms.fitness.data.DataSet (Google Fit, not served): the data points of one type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    public DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    /** A new point of this set's type; it belongs to the set once added. */
    public DataPoint createDataPoint() {
        return new DataPoint(dataType);
    }

    public void add(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }
}
