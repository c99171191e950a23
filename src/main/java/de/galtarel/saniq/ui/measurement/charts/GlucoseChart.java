/*
 * Draws glucose values with DiaryChart's one-line-per-type drawing. It overrides only data set
 * creation, passing a fill alpha of 0 where DiaryChart passes 40.
 */
package de.galtarel.saniq.ui.measurement.charts;

import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.ui.measurement.decorator.DiaryDecorator;

import java.util.List;

public class GlucoseChart extends DiaryChart {

    public GlucoseChart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        super(chart, diary, measurements);
    }

    @Override
    protected LineDataSet createDataSet(List<Entry> entries, DiaryDecorator diaryDecorator, String valueType) {
        LineDataSet dataSet = new LineDataSet(entries, diaryDecorator.getLabelText(valueType));
        dataSet.setValueFormatter(diaryDecorator.getValueFormatter());
        // Label, value formatter and colours come from the decorator as in DiaryChart; only the
        // last argument, the alpha, differs.
        diaryDecorator.decorateLineDataSet(
                dataSet,
                diaryDecorator.getLineColor(valueType),
                diaryDecorator.getFillColor(valueType),
                0);
        return dataSet;
    }
}
