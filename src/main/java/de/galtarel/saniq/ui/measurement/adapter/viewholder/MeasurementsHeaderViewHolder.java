/*
 * Shows the chart at the top of the measurement list and draws it for a diary. The constructor
 * binds the LineChart view through ButterKnife and keeps the decorator and the shrunk flag.
 * drawLineChart asks the DiaryDecorator for a chart class and builds it by reflection. If that
 * fails it falls back to a plain DiaryChart, then draws into the bound view.
 */
package de.galtarel.saniq.ui.measurement.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.ui.measurement.charts.DiaryChart;
import de.galtarel.saniq.ui.measurement.decorator.DiaryDecorator;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * This viewholder is used in the Measurements adapter and represents the header
 * at the top of the measurement list.
 *
 */
public class MeasurementsHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "MeasurementsHeaderViewHolder";

    @BindView(R.id.linechart) protected LineChart lineChart;

    private final DiaryDecorator diaryDecorator;
    private final boolean shrunk;


    public MeasurementsHeaderViewHolder(View itemView, DiaryDecorator diaryDecorator, boolean shrunk){
        super(itemView);
        // Must run before drawLineChart, because lineChart stays unset until the generated binding
        // fills it.
        ButterKnife.bind(this, itemView);
        this.shrunk = shrunk;
        this.diaryDecorator = diaryDecorator;
    }

    @NonNull private Context getContext() {
        return ContextHelper.getInstance().getContext();
    }

    /**
     * Render the chart.
     * @param array data to render
     */
    @SuppressLint("LongLogTag")
    public void drawLineChart(@NonNull Diary diary, @NonNull final List<IMeasurement> array) {
        DiaryChart chart = null;
        try {
            // The class must declare a constructor taking exactly (LineChart, Diary, List) that is
            // accessible here. Subtype parameters don't match getDeclaredConstructor, and any
            // reflective failure is only logged.
            chart = diaryDecorator.getDiaryChartClass()
                    .getDeclaredConstructor(LineChart.class, Diary.class, List.class)
                    .newInstance(lineChart, diary, array);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }

        // Reached after any reflective failure, so a chart is always drawn, even if it lacks the
        // type-specific styling.
        if (chart == null)
            chart = new DiaryChart(lineChart, diary, array);

        // The shrunk flag is what DiaryChart.draw receives as measuredAtSameDay, so it decides the
        // x-axis date format.
        chart.draw(getContext(), shrunk);
    }
}
