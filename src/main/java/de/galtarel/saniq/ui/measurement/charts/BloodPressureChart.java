/*
 * Draws blood pressure values with DiaryChart's one-line-per-type drawing and overrides only data
 * set creation. The diastolic line gets a fully opaque fill, alpha 255. Every other value type,
 * systolic included, gets alpha 40.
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

/**
 * This class provides the functionality to display blood pressure values with
 * two line charts.
 *
 */
public class BloodPressureChart extends DiaryChart {

    /**
     * Fill alphas run from 0 (no fill shown) to 255 (opaque); this one applies to every type that
     * isn't diastolic.
     */
    private static final int FILL_ALPHA_SYSTOLIC = 40;
    private static final int FILL_ALPHA_DIASTOLIC = 255;

    /**
     * Standard ctor.
     */
    public BloodPressureChart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        super(chart, diary, measurements);
    }

    @Override
    protected LineDataSet createDataSet(List<Entry> entries, DiaryDecorator diaryDecorator, String valueType) {
        LineDataSet dataSet = new LineDataSet(entries, diaryDecorator.getLabelText(valueType));
        // The match ignores case, so "BLOOD_PRESSURE_DIASTOLIC" gets 255; any other type, such as
        // a systolic one, gets 40.
        int fillAlpha = valueType.equalsIgnoreCase("blood_pressure_diastolic") ? FILL_ALPHA_DIASTOLIC : FILL_ALPHA_SYSTOLIC;
        dataSet.setValueFormatter(diaryDecorator.getValueFormatter());
        diaryDecorator.decorateLineDataSet(
                dataSet,
                diaryDecorator.getLineColor(valueType),
                diaryDecorator.getFillColor(valueType),
                fillAlpha);
        return dataSet;
    }
}
