/*
 * Supplies chart presentation for a diary. It picks the chart class from the diary type, maps
 * string diary keys to line colors, fill colors and labels, styles MPAndroidChart line data sets,
 * and formats plotted values with a pattern chosen by diary type. Color lookups return resource
 * ids, which decorateLineDataSet resolves through the shared application context.
 */
package de.galtarel.saniq.ui.measurement.decorator;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.ui.measurement.charts.BloodPressureChart;
import de.galtarel.saniq.ui.measurement.charts.DiaryChart;
import de.galtarel.saniq.ui.measurement.charts.FEV1Chart;
import de.galtarel.saniq.ui.measurement.charts.GlucoseChart;
import de.galtarel.saniq.ui.measurement.charts.PEFChart;
import de.galtarel.saniq.ui.measurement.charts.PulseChart;
import de.galtarel.saniq.ui.measurement.charts.Spo2Chart;
import de.galtarel.saniq.ui.measurement.charts.WeightChart;

import java.text.DecimalFormat;

public class DiaryDecorator {
    /**
     * May be null; getDiaryChartClass checks for that, but getValuePattern and the value formatter
     * read the diary type directly and need a non-null diary.
     */
    private final Diary diary;

    public DiaryDecorator(@Nullable Diary diary) {
        this.diary = diary;
    }

    /**
     * lineColor and fillColor are color resource ids, as returned by getLineColor and
     * getFillColor, not resolved color values; fillAlpha is passed straight to the data set. The
     * fill color is set from lineColor first and then replaced by the final fillColor call, so the
     * fill ends up using fillColor.
     */
    public void decorateLineDataSet(LineDataSet lineDataSet, int lineColor, int fillColor, int fillAlpha) {
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(ContextCompat.getColor(ContextHelper.getInstance().getContext(), lineColor));
        lineDataSet.setCircleColor(ContextCompat.getColor(ContextHelper.getInstance().getContext(), lineColor));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setFillColor(ContextCompat.getColor(ContextHelper.getInstance().getContext(), lineColor));
        lineDataSet.setHighLightColor(ContextCompat.getColor(ContextHelper.getInstance().getContext(), android.R.color.black));
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(fillAlpha);
        lineDataSet.setFillColor(ContextCompat.getColor(ContextHelper.getInstance().getContext(), fillColor));
    }

    public Diary getDiary() {
        return diary;
    }

    /**
     * A null diary, or any type without a dedicated chart, falls back to the base DiaryChart
     * class.
     */
    public Class<? extends DiaryChart> getDiaryChartClass() {
        if (diary != null) {
            switch (diary.getDiaryType()) {
                case PEF:
                    return PEFChart.class;
                case FEV1:
                    return FEV1Chart.class;
                case WEIGHT:
                    return WeightChart.class;
                case BLOOD_PRESSURE:
                    return BloodPressureChart.class;
                case GLUCOSE:
                    return GlucoseChart.class;
                case PULSE:
                    return PulseChart.class;
                case SPO2:
                    return Spo2Chart.class;
                default:
                    return DiaryChart.class;
            }
        }

        return DiaryChart.class;
    }

    /**
     * Keys are lowercase strings such as "pulse" or "blood_pressure_diastolic", not the enum used
     * for the chart class; any other key, including the systolic one, gets the primary color.
     */
    public int getFillColor(String diaryType) {
        int resId;

        switch (diaryType) {
            case "blood_pressure_diastolic":
                resId = R.color.backgroundColor;
                break;
            case "pulse":
                resId = R.color.colorPulseFill;
                break;
            case "glucose":
                resId = android.R.color.holo_blue_dark;
                break;
            default:
                resId = R.color.colorPrimary;
                break;
        }

        return resId;
    }

    /**
     * Keys not listed below return an empty string rather than null.
     */
    public String getLabelText(String diaryType) {
        String text = "";

        switch (diaryType) {
            case "blood_pressure_systolic":
                text = ContextHelper.getInstance().getContext().getString(R.string.blood_pressure_systolic);
                break;
            case "blood_pressure_diastolic":
                text = ContextHelper.getInstance().getContext().getString(R.string.blood_pressure_diastolic);
                break;
            case "weight":
                text = ContextHelper.getInstance().getContext().getString(R.string.graph_label_weight);
                break;
            case "pulse":
                text = ContextHelper.getInstance().getContext().getString(R.string.graph_label_pulse);
                break;
            case "glucose":
                text = ContextHelper.getInstance().getContext().getString(R.string.graph_label_glucose);
                break;
            case "pef":
                text = ContextHelper.getInstance().getContext().getString(R.string.graph_label_pef);
                break;
            case "fev1":
                text = ContextHelper.getInstance().getContext().getString(R.string.graph_label_fev1);
                break;
            case "spo2":
                text = ContextHelper.getInstance().getContext().getString(R.string.graph_label_spo2);
                break;
        }

        return text;
    }

    /**
     * Systolic and diastolic get distinct colors, glucose uses the same dark blue as its fill, and
     * every other key uses the primary color.
     */
    public int getLineColor(String diaryType) {
        int resId;

        switch (diaryType) {
            case "blood_pressure_systolic":
                resId = android.R.color.holo_green_dark;
                break;
            case "blood_pressure_diastolic":
                resId = android.R.color.holo_red_dark;
                break;
            case "glucose":
                resId = android.R.color.holo_blue_dark;
                break;
            default:
                resId = R.color.colorPrimary;
                break;
        }

        return resId;
    }

    public IValueFormatter getValueFormatter() {
        // A new DecimalFormat is built for every formatted value, using the pattern
        // getValuePattern returns at that moment.
        return (value, entry, dataSetIndex, viewPortHandler) -> new DecimalFormat(getValuePattern()).format(value);
    }

    /**
     * FEV1 keeps two decimals, weight one and every other type none: 2.456 shows as "2.46", 72.34
     * as "72.3" and 98.6 as "99".
     */
    public String getValuePattern() {
        String pattern;

        switch (diary.getDiaryType()) {
            case FEV1:
                pattern = "#0.00";
                break;
            case WEIGHT:
                pattern = "#0.0";
                break;
            default:
                pattern = "#0";
                break;
        }

        return pattern;
    }
}
