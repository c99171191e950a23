/*
 * Lists pairs of a diary and its measurement goal. Each row shows a diary-specific interval label,
 * an editable amount and a daily/weekly spinner. The holder writes edits straight into the
 * MeasurementGoalOnboarding of the pair it last bound, so the list passed in holds the edited
 * goals. The ButterKnife binding sends text and selection events to the holder's two handlers.
 */
package de.galtarel.saniq.ui.coaching.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoalOnboarding;
import de.galtarel.saniq.model.measurements.Diary;

import java.util.List;
import java.util.Locale;

public class CoachingMeasurementAdapter
        extends RecyclerView.Adapter<CoachingMeasurementAdapter.CoachingMeasurementListHolder> {

    /**
     * In each pair, first is the diary, which only picks the label, and second is the goal that
     * row edits change.
     */
    private final List<Pair<Diary, MeasurementGoalOnboarding>> diaryMeasurementGoals;

    public CoachingMeasurementAdapter(List<Pair<Diary, MeasurementGoalOnboarding>> diaryMeasurementGoals) {
        this.diaryMeasurementGoals = diaryMeasurementGoals;
    }

    @Override
    public int getItemCount() {
        return diaryMeasurementGoals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CoachingMeasurementListHolder holder, int position) {
        // Binding goes through the holder so that it stores the pair's goal, which its event
        // handlers then update.
        holder.onBindCoachingDiary(diaryMeasurementGoals.get(position));
    }

    @NonNull
    @Override
    public CoachingMeasurementListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_coaching_measurement_diary_select, parent, false);
        return new CoachingMeasurementListHolder(view);
    }


    class CoachingMeasurementListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.diary_coaching_interval_text)
        protected TextView diaryCoachingIntervalText;
        @BindView(R.id.measurement_amount)
        protected EditText measurementAmount;
        @BindView(R.id.interval_spinner)
        protected Spinner intervalSpinner;

        /**
         * Set on every bind; the handlers write into whichever goal was bound last, so events
         * before the first bind would find a null goal.
         */
        private Diary diary;
        private MeasurementGoalOnboarding measurementGoalOnboarding;

        public CoachingMeasurementListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindCoachingDiary(Pair<Diary, MeasurementGoalOnboarding> pair) {
            diary = pair.first;
            // Assigned before the views are filled, because setting the amount text fires the
            // watcher, which writes into this goal.
            measurementGoalOnboarding = pair.second;

            String diaryIntervalText;
            switch (diary.getDiaryType()) {
                case FEV1:
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_fev);
                    break;
                case WEIGHT:
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_weight);
                    break;
                case SPO2:
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_spo2);
                    break;
                case BLOOD_PRESSURE:
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_blood_pressure);
                    break;
                case PULSE:
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_pulse);
                    break;
                case GLUCOSE:
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_glucose);
                    break;
                default:
                    // Any diary type not listed above also gets the PEF interval text.
                    diaryIntervalText = itemView.getResources().getString(R.string.diary_coaching_interval_pef);
                    break;
            }

            diaryCoachingIntervalText.setText(diaryIntervalText);
            // The amount is formatted as a decimal integer. This setText fires
            // onMeasurementAmountChanged, which parses it back and stores the same amount again.
            measurementAmount.setText(String.format(Locale.getDefault(), "%d", measurementGoalOnboarding.getAmount()));
            // Any capitalisation of "daily" selects position 0. Every other interval, "weekly" or
            // an unknown value, selects position 1.
            if(measurementGoalOnboarding.getInterval().equalsIgnoreCase("daily")) {
                intervalSpinner.setSelection( 0);
            } else {
                intervalSpinner.setSelection(1);
            }
        }

        @OnItemSelected(R.id.interval_spinner)
        public void onIntervalSpinnerSelected(Spinner spinner, int position) {
            // The positions must follow the same order as the bind step: 0 gives "daily", and any
            // other position gives "weekly". A selection therefore also rewrites an interval that
            // differed only in case to lower case.
            if(position == 0) {
                measurementGoalOnboarding.setInterval("daily");
            } else {
                measurementGoalOnboarding.setInterval("weekly");
            }
        }

        @OnTextChanged(value = R.id.measurement_amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        public void onMeasurementAmountChanged(Editable editable) {
            // Used when the text is not a valid int. For example, "" or "3.5" give 2, as does
            // "99999999999", which overflows int; "12" gives 12 and "-4" gives -4.
            int value = 2;
            try {
                value = Integer.parseInt(editable.toString());
            } catch (NumberFormatException nfe) {
                // Keep the default amount
            }
            // The amount is always written, so clearing the field sets the goal's amount to 2.
            measurementGoalOnboarding.setAmount(value);
        }
    }
}
