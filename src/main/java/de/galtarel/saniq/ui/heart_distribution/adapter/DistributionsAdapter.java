/*
 * Shows how a list of blood pressure readings spreads over six fixed categories, with one
 * RecyclerView row per category. Each list element pairs a systolic measurement (first) with a
 * diastolic one (second). When a row is bound, its holder sets the category's label and range
 * texts. It then counts how many systolic and how many diastolic values fall inside that
 * category's bounds and shows each count as a percentage in one of two circle views. The holder
 * prepares both circles when it is created, so a row starts at 0 until a count is delivered.
 */
package de.galtarel.saniq.ui.heart_distribution.adapter;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.ui.measurement.component.CircleDisplay;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Adapter for distribution list.
 */
public class DistributionsAdapter extends RecyclerView.Adapter<DistributionsAdapter.DistributionsListHolder> {

    /**
     * Every row shares this list, and each bind walks the whole list again because no result is
     * cached. Its size is the denominator of every percentage.
     */
    private final List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements;

    public DistributionsAdapter(final List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements) {
        this.bloodPressureMeasurements = bloodPressureMeasurements;
    }

    @Override
    public int getItemCount() {
        // Fixed at six rows, one for each of cases 0 to 5 in bindCategory, whatever the size of
        // the measurement list, which may be empty.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull final DistributionsListHolder holder, final int position) {
        // The adapter position doubles as the category index, so the row order is the order of the
        // switch cases.
        holder.bindCategory(position, bloodPressureMeasurements);
    }

    @NonNull
    @Override
    public DistributionsListHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated without attaching, so the RecyclerView can add the row itself and apply its own
        // layout parameters.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_heart_distribution, parent, false);
        return new DistributionsListHolder(view);
    }

    static class DistributionsListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.distribution_category)
        protected TextView distributionCategory;
        @BindView(R.id.systolic_range)
        protected TextView systolicRange;
        @BindView(R.id.diastolic_range)
        protected TextView diastolicRange;
        @BindView(R.id.circle_systolic_distribution)
        protected CircleDisplay circleSystolicDistribution;
        @BindView(R.id.circle_diastolic_distribution)
        protected CircleDisplay circleDiastolicDistribution;

        public DistributionsListHolder(final View itemView) {
            super(itemView);
            // Binding has to run first, because the setup calls below dereference the circle
            // fields that it fills in.
            ButterKnife.bind(this, itemView);

            // Systolic circles use the dark green system color and diastolic circles dark red, and
            // the rest of the setup is the same for both.
            setupCircleDisplay(circleSystolicDistribution, android.R.color.holo_green_dark);
            setupCircleDisplay(circleDiastolicDistribution, android.R.color.holo_red_dark);
        }

        /**
         * Count size of filtered values and set percentage to circle.
         *
         * @param circleDisplay View to show value
         * @param rangeSize      Size of list
         * @param values        Raw list of values
         * @param filter        Filter to filter values
         */
        private void setPercentageDistribution(final CircleDisplay circleDisplay, final int rangeSize, final Observable values, final Func1<? extends IMeasurement, Boolean> filter) {
            // An empty list would divide by zero, so nothing is subscribed and the circle keeps
            // the value it already shows, which after construction is the 0 set by
            // setupCircleDisplay.
            if (rangeSize > 0) {
                // The pipeline runs on subscribe, on the calling thread because no scheduler is
                // set. count() emits an Integer, which needs a cast because the observable is raw.
                // Example: 3 matches out of 12 pairs gives 3 / 12 * 100 = 25.
                values.filter(filter)
                        .count()
                        .subscribe(count -> circleDisplay.showValue(((Integer) count).floatValue() / rangeSize * 100f, 100f, true));
            }
        }

        /**
         * Set default options to circle and display.
         *
         * @param circleDisplay View to render circle diagram
         * @param color         Arc color
         */
        private void setupCircleDisplay(final CircleDisplay circleDisplay, @ColorRes final int color) {
            circleDisplay.setTouchEnabled(false);
            circleDisplay.setUnit("%");
            circleDisplay.setTextSize(8f);
            circleDisplay.setFormatDigits(0);
            circleDisplay.setValueWidthPercent(5f);
            // The color resource is resolved through the context held by ContextHelper, not
            // through the row view's own context.
            circleDisplay.setColor(ContextHelper.getInstance().getContext().getResources().getColor(color));
            // Initial value 0, with 100 as the second argument, which is the same scale the later
            // percentages use.
            circleDisplay.showValue(0, 100, false);
        }

        /**
         * Set category headline and percentage values in rows.
         *
         * @param category             Category-type of row item
         * @param bloodPressureMeasurements All blood pressure values
         */
        protected void bindCategory(final int category, final List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements) {
            // Systolic values of all measurements
            final Observable systolicMeasurements = Observable.from(bloodPressureMeasurements)
                    .map(pair -> pair.first);
            // Diastolic values of all measurements
            final Observable diastolicMeasurements = Observable.from(bloodPressureMeasurements)
                    .map(pair -> pair.second);

            // Each case sets the three texts and then applies two filters to the raw getValue()
            // results. The systolic bounds (below 120, 120-129, 130-139, 140-159, 160-179, 180 and
            // up) do not overlap, and neither do the diastolic ones (below 80, 80-84, 85-89,
            // 90-99, 100-109, 110 and up), so a reading counts in at most one row. A position
            // outside 0 to 5 leaves the row unchanged.
            switch (category) {
                case 0:
                    distributionCategory.setText(R.string.category_blood_pressure_optimal);
                    systolicRange.setText(R.string.optimal_systolic_range);
                    diastolicRange.setText(R.string.optimal_diastolic_range);

                    // Both denominators are the pair count, so systolic and diastolic percentages
                    // share the same base. Example: systolic values 115, 125 and 118 give 2 of 3,
                    // about 66.7.
                    setPercentageDistribution(circleSystolicDistribution, bloodPressureMeasurements.size(), systolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() < 120);
                    setPercentageDistribution(circleDiastolicDistribution, bloodPressureMeasurements.size(), diastolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() < 80);
                    break;
                case 1:
                    distributionCategory.setText(R.string.category_blood_pressure_normal);
                    systolicRange.setText(R.string.normal_systolic_range);
                    diastolicRange.setText(R.string.normal_diastolic_range);

                    // Upper bounds here and in the cases that follow are inclusive, so 129 belongs
                    // to this row and 130 to the next one.
                    setPercentageDistribution(circleSystolicDistribution, bloodPressureMeasurements.size(), systolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 120 && measurement.getValue() <= 129);
                    setPercentageDistribution(circleDiastolicDistribution, bloodPressureMeasurements.size(), diastolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 80 && measurement.getValue() <= 84);
                    break;
                case 2:
                    distributionCategory.setText(R.string.category_blood_pressure_high_normal);
                    systolicRange.setText(R.string.high_normal_systolic_range);
                    diastolicRange.setText(R.string.high_normal_diastolic_range);

                    setPercentageDistribution(circleSystolicDistribution, bloodPressureMeasurements.size(), systolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 130 && measurement.getValue() <= 139);
                    setPercentageDistribution(circleDiastolicDistribution, bloodPressureMeasurements.size(), diastolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 85 && measurement.getValue() <= 89);
                    break;
                case 3:
                    distributionCategory.setText(R.string.category_blood_pressure_mild_hypertony);
                    systolicRange.setText(R.string.mild_hypertony_systolic_range);
                    diastolicRange.setText(R.string.mild_hypertony_diastolic_range);

                    setPercentageDistribution(circleSystolicDistribution, bloodPressureMeasurements.size(), systolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 140 && measurement.getValue() <= 159);
                    setPercentageDistribution(circleDiastolicDistribution, bloodPressureMeasurements.size(), diastolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 90 && measurement.getValue() <= 99);
                    break;
                case 4:
                    distributionCategory.setText(R.string.category_blood_pressure_middle_hypertony);
                    systolicRange.setText(R.string.middle_hypertony_systolic_range);
                    diastolicRange.setText(R.string.middle_hypertony_diastolic_range);

                    setPercentageDistribution(circleSystolicDistribution, bloodPressureMeasurements.size(), systolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 160 && measurement.getValue() <= 179);
                    setPercentageDistribution(circleDiastolicDistribution, bloodPressureMeasurements.size(), diastolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 100 && measurement.getValue() <= 109);
                    break;
                case 5:
                    distributionCategory.setText(R.string.category_blood_pressure_high_hypertony);
                    systolicRange.setText(R.string.high_hypertony_systolic_range);
                    diastolicRange.setText(R.string.high_hypertony_diastolic_range);

                    // The top category has no upper bound, so any value from 180 systolic or 110
                    // diastolic upward counts here.
                    setPercentageDistribution(circleSystolicDistribution, bloodPressureMeasurements.size(), systolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 180);
                    setPercentageDistribution(circleDiastolicDistribution, bloodPressureMeasurements.size(), diastolicMeasurements, (Func1<IMeasurement, Boolean>) measurement -> measurement.getValue() >= 110);
                    break;
            }
        }
    }
}
