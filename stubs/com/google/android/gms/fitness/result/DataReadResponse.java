// Stand-in for com.google.android.gms.fitness.result.DataReadResponse (Google Fit, not served): the data sets a
// history read returned, one per requested type.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

public final class DataReadResponse {
    private final List<DataSet> dataSets;

    public DataReadResponse(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return new DataSet(dataType);
    }
}
