package de.galtarel.saniq.ui.measurement.charts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.ui.measurement.decorator.DiaryDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * This class provides the functionality to display a chart with the diary's
 * displayable measurement types.
 *
 */
public class DiaryChart {

    protected final LineChart chart;
    protected final Diary diary;
    protected final List<IMeasurement> measurements;
    /**
     * draw fills this list once. While it is non-empty, later draw calls do nothing.
     */
    protected final List<LineDataSet> dataSets = new ArrayList<>();

    /**
     * Standard ctor.
     *
     * @param chart Object where to draw the chart.
     * @param diary The {@link Diary} whose displayable measurement types are charted.
     * @param measurements A list of measurements to display in the chart.
     */
    public DiaryChart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        this.chart = chart;
        this.diary = diary;
        this.measurements = measurements;
    }

    /**
     * X values are indexes into measurements, not times, so the formatter maps an index back to a
     * timestamp.
     */
    private void setupXAxis(final boolean measuredAtSameDay, LineChart chart, final List<IMeasurement> measurements) {
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setValueFormatter((value, axis) -> {
            // Indexes outside 0..size-1 get an empty label. For example, with 5 measurements a
            // value of 4.5 or -1 gives "". Values in range are truncated by the int cast.
            if (measurements.size() - 1 < value || value<0) {
                return "";
            } else {
                SimpleDateFormat formatter;
                Date date;
                // false gives weekday and time (pattern "E HH:mm"); true gives day and month ("d.
                // MMM"). Both use the default locale.
                if (!measuredAtSameDay) {
                    formatter = new SimpleDateFormat("E HH:mm", Locale.getDefault());
                    date = new Date(measurements.get((int) value).getTimeStampAsDateTime().getMillis());
                } else {
                    formatter = new SimpleDateFormat("d. MMM", Locale.getDefault());
                    date = new Date(measurements.get((int) value).getTimeStampAsDateTime().getMillis());
                }
                return formatter.format(date);
            }
        });
        // Five labels, forced to be evenly spaced including both ends.
        chart.getXAxis().setLabelCount(5, true);
        chart.getXAxis().setAvoidFirstLastClipping(true);
    }

    private void setupYAxis(LineChart chart) {
        // Y labels are rounded to whole numbers, e.g. 72.6 becomes "73".
        chart.getAxisLeft().setValueFormatter((value, axis) -> Integer.toString(Math.round(value)));
    }

    /**
     * The fill alpha is 40 by default. Subclasses override this method to change only the alpha.
     */
    protected LineDataSet createDataSet(List<Entry> entries, DiaryDecorator diaryDecorator, String valueType) {
        LineDataSet dataSet = new LineDataSet(entries, diaryDecorator.getLabelText(valueType));
        dataSet.setValueFormatter(diaryDecorator.getValueFormatter());
        diaryDecorator.decorateLineDataSet(
                dataSet,
                diaryDecorator.getLineColor(valueType),
                diaryDecorator.getFillColor(valueType),
                40);
        return dataSet;
    }

    protected void applyChartStyle(@NonNull Context context, List<IMeasurement> measurements, boolean measuredAtSameDay) {
        Description description = new Description();
        description.setText("");

        chart.setNoDataText(context.getString(R.string.no_data_chart_text));
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        chart.setDescription(description);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(false);
        // Resets any zoom left over from an earlier render.
        chart.zoomOut();

        chart.getLegend().setEnabled(true);
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);

        setupYAxis(chart);
        setupXAxis(measuredAtSameDay, chart, measurements);
        // The left axis is disabled above and shown again here, while the right axis stays hidden.
        // FEV1Chart and PEFChart attach their limit lines to this axis.
        chart.getAxisLeft().setEnabled(true);
    }

    public void draw(@NonNull final Context context, final boolean measuredAtSameDay) {
        final DiaryDecorator diaryDecorator = new DiaryDecorator(diary);
        // Render the chart only once
        if(dataSets.isEmpty()) {
            // Create the outer LineData object which has all DataSets as children
            final LineData data = new LineData();
            List<Observable<LineDataSet>> dataSetObservables = new ArrayList<>();
            List<IMeasurement> axisMeasurements = new ArrayList<>();
            // Split the measurements by value type, one DataSet per type
            for (final String valueType : diary.getDisplayableMeasurementTypes()) {
                List<IMeasurement> denormalized = new ArrayList<>();

                for (IMeasurement m : this.measurements) {
                    if(m.getValueType().equalsIgnoreCase(valueType)) {
                        denormalized.add(m);
                    }
                }

                // This runs once per type, and each call replaces the x-axis formatter. Each type's
                // x values are its own indexes, so the labels come from the longest type list seen
                // so far, which gives every index a label.
                if (denormalized.size() > axisMeasurements.size()) {
                    axisMeasurements = denormalized;
                }
                applyChartStyle(context, axisMeasurements, measuredAtSameDay);

                // Types with no measurements add no data set.
                if(denormalized.size() > 0) {
                    dataSetObservables.add(Observable.from(denormalized)
                        // Merge the entries into a Pair<Integer, Entry>
                        .zipWith(Observable.range(0, denormalized.size()), (m, i) -> new Pair<>(i, m))
                        // Transform from the pair into a new Entry
                        .map(integerEntryPair -> new Entry(integerEntryPair.first, integerEntryPair.second.getValue().floatValue()))
                        // Convert the Entries into a List object (so it can be added to the LineDataSet later)
                        .toList()
                        .map(entries -> createDataSet(entries, diaryDecorator, valueType)));
                }
            }

            // zip keeps the order of dataSetObservables, so data sets follow
            // getDisplayableMeasurementTypes order. No scheduler is used, so this chain finishes
            // before draw returns.
            Observable.zip(dataSetObservables,
                    objects -> {
                        for (Object obj : objects) {
                            // Filling the field here marks the chart as rendered.
                            dataSets.add((LineDataSet)obj);
                        }

                        return dataSets;
                    })
                    .flatMap(Observable::from)
                    .map(lineDataSet -> {
                        data.addDataSet(lineDataSet);
                        return lineDataSet;
                    })
                    .toList()
                    .subscribe(lineDataSet -> {
                        if(data.getDataSetCount() > 0) {
                            chart.setData(data);
                        } else {
                            // Clear the chart so the "no data" text is shown
                            chart.setData(null);
                            chart.invalidate();
                        }
                    });
        }
    }
}
