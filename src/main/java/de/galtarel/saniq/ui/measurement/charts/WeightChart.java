package de.galtarel.saniq.ui.measurement.charts;

import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;

import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;

import java.util.List;

/**
 * Weight chart: the plain diary chart, one filled line of the weight readings.
 */
public class WeightChart extends DiaryChart {

    public WeightChart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        super(chart, diary, measurements);
    }
}
