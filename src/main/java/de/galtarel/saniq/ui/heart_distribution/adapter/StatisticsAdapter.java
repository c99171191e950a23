/*
 * Shows three statistics rows for one list of blood pressure pairs: systolic, diastolic and pulse
 * pressure, the last being systolic minus diastolic for each pair. On bind, the holder stores the
 * list, picks the row type from the adapter position, sets the title and turns the relevant values
 * into an Observable list. calculateStatistic then subscribes to that list three times. Each
 * reduction moves to the computation scheduler, and the highest, lowest and average values come
 * back on the Android main thread, where the texts are set. So results arrive after bindStatistic
 * returns, and each statistic falls back to 0 when the list is empty.
 */
package de.galtarel.saniq.ui.heart_distribution.adapter;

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
import de.galtarel.saniq.model.measurements.Measurement;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adapter for statistics list.
 */
public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.StatisticsListHolder> {

    /**
     * The reference is final, and every bind passes this same list to the holder.
     */
    private final List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements;

    public StatisticsAdapter(final List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements) {
        this.bloodPressureMeasurements = bloodPressureMeasurements;
    }

    @Override
    public int getItemCount() {
        // Three rows, matching cases 0, 1 and 2 of bindStatistic, so this adapter never reaches
        // the default branch there.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull final StatisticsListHolder holder, final int position) {
        holder.bindStatistic(position, bloodPressureMeasurements);
    }

    @NonNull
    @Override
    public StatisticsListHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated unattached, so the RecyclerView attaches the row with its own layout
        // parameters.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_heart_statistics, parent, false);
        return new StatisticsListHolder(view);
    }


    static class StatisticsListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleStatistic)
        protected TextView titleStatistic;
        @BindView(R.id.highest_value)
        protected TextView highestValue;
        @BindView(R.id.lowest_value)
        protected TextView lowestValue;
        @BindView(R.id.average_value)
        protected TextView averageValue;

        /**
         * Holds the adapter's list reference, which each bind sets again. The average subscriber
         * reads its size when the sum arrives, which is after bindStatistic has returned.
         */
        private List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements;

        public StatisticsListHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Set title and fill values for diastolic statistic.
         */
        private void bindDiastolicStatistic() {
            // Set statistic title
            titleStatistic.setText(ContextHelper.getInstance()
                    .getContext()
                    .getString(R.string.title_statistic_diastolic));

            // Calculate diastolic statistic values
            calculateStatistic(Observable.from(bloodPressureMeasurements)
                    .map(pair -> pair.second)
                    .toList());
        }

        /**
         * Sets the pulse pressure title and computes the statistics over systolic minus diastolic
         * for each pair.
         */
        private void bindPulsePressureStatistic() {
            // Set statistic title
            titleStatistic.setText(ContextHelper.getInstance()
                    .getContext()
                    .getString(R.string.title_statistic_pulse_pressure));

            // Calculate pulse pressure values and calculate statistic
            calculateStatistic(Observable.from(bloodPressureMeasurements)
                    .<IMeasurement>map(pair -> {
                        // Example: a pair of 130 and 85 gives a pulse pressure of 45.
                        final double pp = pair.first.getValue() - pair.second.getValue();

                        // Wrapped as a Measurement so the result fits the list type that
                        // calculateStatistic expects, and only its value is read there.
                        final Measurement pulsePressure = new Measurement(pp, "pulse_pressure", "", "0", "0", "");
                        return pulsePressure;
                    })
                    .toList());
        }

        /**
         * Set title and fill values for systolic statistic.
         */
        private void bindSystolicStatistic() {
            // Set statistic title
            titleStatistic.setText(ContextHelper.getInstance()
                    .getContext()
                    .getString(R.string.title_statistic_systolic));

            // Calculate systolic statistic values
            calculateStatistic(Observable.from(bloodPressureMeasurements)
                    .map(pair -> pair.first)
                    .toList());
        }


        /**
         * Find lowest, highest and average values for supplied measurements.
         *
         * @param measurementsList Measurements to evaluate
         */
        private void calculateStatistic(Observable<List<IMeasurement>> measurementsList) {

            // Find highest value
            measurementsList.observeOn(Schedulers.computation())
                    .flatMap(Observable::from)
                    .reduce((m1, m2) -> m1.getValue() > m2.getValue() ? m1 : m2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(measurement -> {
                        // Set highest value
                        highestValue.setText(
                                String.format(ContextHelper.getInstance().getContext().getString(R.string.highest_value),
                                        measurement.getValue().intValue()));
                    }, e -> {
                        // This handler runs when the reduce fails, for example on an empty list,
                        // because reduce in RxJava 1 needs at least one element. The text then
                        // shows 0. On success the value is truncated by intValue, so 139.8 shows
                        // as 139.
                        highestValue.setText(
                                String.format(ContextHelper.getInstance().getContext().getString(R.string.highest_value),
                                        0));
                    });

            // Find lowest value
            measurementsList.observeOn(Schedulers.computation())
                    .flatMap(Observable::from)
                    .reduce((m1, m2) -> m1.getValue() < m2.getValue() ? m1 : m2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(measurement -> {
                        // Set lowest value
                        lowestValue.setText(
                                String.format(ContextHelper.getInstance().getContext().getString(R.string.lowest_value),
                                        measurement.getValue().intValue()));
                    }, e -> {
                        // Same fallback as for the highest value. On a tie the reduce keeps the
                        // later measurement, which does not change the number shown.
                        lowestValue.setText(
                                String.format(ContextHelper.getInstance().getContext().getString(R.string.lowest_value),
                                        0));
                    });

            // Calculate average value
            measurementsList.observeOn(Schedulers.computation())
                    .flatMap(Observable::from)
                    .map(IMeasurement::getValue)
                    .reduce((dividend, divisor) -> dividend + divisor)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sum -> {
                        // The sum of all values is divided by the list size and truncated to int.
                        // Example: 120, 125 and 131 sum to 376, and 376 / 3 = 125.33 shows as 125.
                        // The size is read from the holder's field at delivery time.
                        averageValue.setText(
                                // Calculate average value
                                String.format(ContextHelper.getInstance().getContext().getString(R.string.average_value),
                                        (int) (sum / (double) bloodPressureMeasurements.size())));
                    }, e -> {
                        // An empty list makes reduce fail before any division, so the average
                        // falls back to 0 instead of dividing by zero.
                        averageValue.setText(
                                String.format(ContextHelper.getInstance().getContext().getString(R.string.average_value),
                                        0));
                    });
        }

        /**
         * Prepare titles and values for statistic cells.
         *
         * @param category                  Type of displayed cell
         * @param bloodPressureMeasurements Measurements to count statistic
         */
        protected void bindStatistic(final int category,
                                     final List<Pair<IMeasurement, IMeasurement>> bloodPressureMeasurements) {
            // Stored before the switch because each bind method and the later average callback
            // read the field, not the parameter.
            this.bloodPressureMeasurements = bloodPressureMeasurements;
            // The category is the adapter position: 0 is systolic, 1 is diastolic and 2 is pulse
            // pressure.
            switch (category) {
                case 0:
                    bindSystolicStatistic();
                    break;
                case 1:
                    bindDiastolicStatistic();
                    break;
                case 2:
                    bindPulsePressureStatistic();
                    break;
                default:
                    break;
            }
        }
    }
}
