/*
 * Draws pulse readings as three lines, for the minimum, maximum and average of each time group,
 * instead of one line per type. draw styles the axes with the full measurement list. It then runs
 * one Rx chain that groups the readings by time and reduces each group to four numbers. Those
 * become three data sets that are set on the chart. The x value of each point is the list index of
 * its group's first reading, so the inherited x-axis formatter labels it with that reading's time.
 */
package de.galtarel.saniq.ui.measurement.charts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.ui.measurement.decorator.DiaryDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * This class provides the functionality to display pulse values in a line
 * chart. Measurements taken within three hours are grouped, and for each group
 * it draws the minimum, maximum and average pulse rate in a three-section graph.
 *
 */
public class PulseChart extends DiaryChart {

    public PulseChart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        super(chart, diary, measurements);
    }

    /**
     * Unlike createDataSet, the label and line colour are passed in rather than derived from a
     * value type; the fill colour always comes from "pulse" and the alpha is 30.
     */
    protected LineDataSet createPulseDataSet(List<Entry> entries, DiaryDecorator diaryDecorator, final String label, int colorId) {
        final LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setValueFormatter(diaryDecorator.getValueFormatter());
        diaryDecorator.decorateLineDataSet(
                dataSet,
                colorId,
                diaryDecorator.getFillColor("pulse"),
                30);
        return dataSet;
    }

    @Override
    public void draw(@NonNull final Context context, final boolean measuredAtSameDay) {
        DiaryDecorator diaryDecorator = new DiaryDecorator(diary);
        // Render the chart only once
        if(dataSets.isEmpty()) {
            // Create the outer LineData object which has all DataSets as children
            LineData data = new LineData();

            // The full list is passed so the x-axis formatter can index every reading, matching
            // the x values computed further down.
            applyChartStyle(context, measurements, measuredAtSameDay);

            // With no measurements nothing is set on the chart.
            if(measurements.size() > 0) {
                Observable.just(measurements)
                    .map(measurements -> {
                        List<List<IMeasurement>> dateClusters = new ArrayList<>();

                        List<IMeasurement> denormalized = new ArrayList<>();

                        for (IMeasurement m : measurements) {
                            // A reading starts a new group only when it lies more than 3 hours
                            // after the current group's first reading. With 08:00, 10:30, 11:00,
                            // 11:30 the 11:00 reading (exactly 3 h) stays, and 11:30 opens a
                            // second group. Groups are only contiguous time windows when the list
                            // is in time order.
                            if(!denormalized.isEmpty() &&
                                    new DateTime(denormalized.get(0).getMeasuredAt()).plusHours(3).isBefore(new DateTime(m.getMeasuredAt()))) {
                                dateClusters.add(denormalized);
                                denormalized = new ArrayList<>();
                            }
                            denormalized.add(m);
                        }
                        // Adds the last open group, which the loop never closes.
                        if(!denormalized.isEmpty()) {
                            dateClusters.add(denormalized);
                        }

                        return dateClusters;
                    })
                    .flatMap(Observable::from)
                    .map(measurements -> {
                        List<Double> extremes = new ArrayList<>();
                        // Min and max use IMeasurement's natural ordering. Slot 0 holds the
                        // minimum, slot 1 the maximum, slot 2 the average and slot 3 the size.
                        extremes.add(Collections.min(measurements, Comparable::compareTo).getValue());
                        // Min and max are taken by ordering, so each reports the value of the
                        // ordered-first or ordered-last measurement.
                        extremes.add(Collections.max(measurements, Comparable::compareTo).getValue());

                        double sum = 0;
                        for (IMeasurement m : measurements) {
                            sum += m.getValue();
                        }
                        // Groups are never empty, so the division is by at least 1.
                        extremes.add(sum / measurements.size());
                        // The size is stored as a double so one list holds all four numbers; it is
                        // read back as an int below.
                        extremes.add((double) measurements.size());

                        return extremes;
                    })
                    .toList()
                    .map(measurementExtremes -> {
                        // This list is local, so the inherited dataSets field stays empty and
                        // every draw call rebuilds the chart.
                        List<LineDataSet> dataSets = new ArrayList<>();
                        List<Entry> minimums = new ArrayList<>();
                        List<Entry> maximums = new ArrayList<>();
                        List<Entry> averages = new ArrayList<>();

                        // Convert averaged values into entries for the DataSet
                        int i = 0;
                        for (List<Double> extremes : measurementExtremes) {
                            minimums.add(new Entry(i, extremes.get(0).floatValue()));
                            maximums.add(new Entry(i, extremes.get(1).floatValue()));
                            averages.add(new Entry(i, extremes.get(2).floatValue()));
                            // x advances by group size, so groups of sizes 3, 1 and 2 get x = 0, 3
                            // and 4, each the index of the group's first reading.
                            i += extremes.get(3).intValue();
                        }

                        // Minimum and maximum use fixed colour resources; only the average takes
                        // the decorator's pulse line colour.
                        LineDataSet minimumDataSet = createPulseDataSet(minimums, diaryDecorator, context.getString(R.string.min_pulse_chart_legend), R.color.colorPulseMinimal);
                        LineDataSet maximumDataSet = createPulseDataSet(maximums, diaryDecorator, context.getString(R.string.max_pulse_chart_legend), R.color.colorPulseMaximal);
                        LineDataSet averageDataSet = createPulseDataSet(averages, diaryDecorator, context.getString(R.string.avg_pulse_chart_legend), diaryDecorator.getLineColor("pulse"));

                        // Add styles specific for three-section pulse chart
                        minimumDataSet.setDrawCircles(false);
                        minimumDataSet.setLineWidth(1);
                        // An opaque background-coloured fill under the minimum line, drawn after
                        // the filled maximum, hides the maximum's fill below it and leaves a band
                        // between the two.
                        minimumDataSet.setFillAlpha(255);
                        minimumDataSet.setFillColor(ContextCompat.getColor(context, R.color.backgroundColor));
                        minimumDataSet.setDrawValues(false);

                        maximumDataSet.setDrawCircles(false);
                        maximumDataSet.setLineWidth(1);
                        maximumDataSet.setDrawFilled(true);
                        maximumDataSet.setDrawValues(false);

                        // The average stays unfilled so it doesn't cover the band.
                        averageDataSet.setDrawFilled(false);

                        // Maximum dataset needs to be first, minimum at the end
                        dataSets.add(maximumDataSet);
                        dataSets.add(averageDataSet);
                        dataSets.add(minimumDataSet);

                        return dataSets;
                    })
                    .flatMap(Observable::from)
                    .map(lineDataSet -> {
                        data.addDataSet(lineDataSet);
                        return lineDataSet;
                    })
                    .toList()
                    .subscribe(lineDataSet -> {
                        // The chain only runs for a non-empty list, so this always holds three
                        // data sets when reached.
                        if(data.getDataSetCount() > 0) {
                            chart.setData(data);
                        }
                    });
            }
        }
    }
}
