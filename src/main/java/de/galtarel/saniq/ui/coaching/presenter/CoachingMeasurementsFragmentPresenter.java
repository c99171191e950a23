package de.galtarel.saniq.ui.coaching.presenter;

import android.util.Pair;

import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoal;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoalOnboarding;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.coaching.CoachingMeasurementRepository;
import de.galtarel.saniq.model.repository.coaching.MeasurementGoalOnboardingRepository;
import de.galtarel.saniq.model.repository.coaching.MeasurementGoalRepository;
import de.galtarel.saniq.ui.coaching.contract.CoachingMeasurementsFragmentContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Measurement coaching: how often each diary is to be measured, and the motivation and reminder
 * switches. start() must run first.
 */
public class CoachingMeasurementsFragmentPresenter implements CoachingMeasurementsFragmentContract.Presenter {
    /**
     * Amount and interval a diary gets until the user chooses others.
     */
    static final int DEFAULT_AMOUNT = 2;
    static final String DAILY = "daily";
    /**
     * Measurements of a day are spread from 8:00 to 20:00.
     */
    private static final int FIRST_MINUTE_OF_DAY = 8 * 60;
    private static final int LAST_MINUTE_OF_DAY = 20 * 60;

    private final CoachingMeasurementsFragmentContract.View view;
    private CoachingMeasurement coachingMeasurement;
    private List<Pair<Diary, MeasurementGoalOnboarding>> diaryMeasurementGoals;

    public CoachingMeasurementsFragmentPresenter(CoachingMeasurementsFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void getDiaryMeasurementGoals(CoachingMeasurementsFragmentContract.OnGetDiaryMeasurementGoalsCallback callback) {
        // Built once: the list edits the goals in place, and the save reads the same goals.
        if (diaryMeasurementGoals == null) {
            MeasurementGoalOnboardingRepository repository = new MeasurementGoalOnboardingRepository();
            long nextId = AutoIncrementer.getNextPrimaryKey(MeasurementGoalOnboarding.class);
            diaryMeasurementGoals = new ArrayList<>();

            for (Diary diary : DiaryHelper.buildDiariesList("heart")) {
                String measurementType = diary.getDiaryType().toString();
                MeasurementGoalOnboarding goal = repository.getMeasurementGoalOnboardingByType(measurementType);
                if (goal == null) {
                    goal = new MeasurementGoalOnboarding();
                    goal.setId(nextId++);
                    goal.setAmount(DEFAULT_AMOUNT);
                    goal.setInterval(DAILY);
                    goal.setMeasurementType(measurementType);
                }
                diaryMeasurementGoals.add(new Pair<>(diary, goal));
            }
        }
        callback.onGetDiaryMeasurementGoals(diaryMeasurementGoals);
    }

    @Override
    public void setMotivation(boolean enabled) {
        coachingMeasurement.setMotivationEnabled(enabled);
    }

    @Override
    public void setReminder(boolean enabled) {
        coachingMeasurement.setReminderEnabled(enabled);
    }

    @Override
    public void getCoachingMeasurement(CoachingMeasurementsFragmentContract.OnGetCoachingMeasurementCallback callback) {
        callback.onGetCoachingMeasurement(coachingMeasurement);
    }

    @Override
    public void setupMeasurementGoals(MeasurementGoalOnboarding measurementGoalOnboarding) {
        // Goals are checked against the stored measurements, whose value type for blood pressure
        // is the systolic one.
        String measurementType = new Diary(EDiary.fromString(measurementGoalOnboarding.getMeasurementType()))
                .getDisplayableMeasurementTypes().get(0);
        MeasurementGoalRepository measurementGoalRepository = new MeasurementGoalRepository();
        measurementGoalRepository.deleteMeasurementGoalsByType(measurementType);

        long nextId = AutoIncrementer.getNextPrimaryKey(MeasurementGoal.class);
        for (int[] weekdayAndMinute : getGoalSchedule(measurementGoalOnboarding.getAmount(), measurementGoalOnboarding.getInterval())) {
            MeasurementGoal measurementGoal = new MeasurementGoal();
            measurementGoal.setId(nextId++);
            measurementGoal.setMeasurementType(measurementType);
            measurementGoal.setWeekday(weekdayAndMinute[0]);
            measurementGoal.setTime(String.format(Locale.ROOT, "%d:%02d", weekdayAndMinute[1] / 60, weekdayAndMinute[1] % 60));
            measurementGoal.save();
        }
    }

    /**
     * The weekly schedule of an amount and interval, as pairs of weekday (0 is Monday, as AwardJob
     * reads it) and minute of the day. "daily" asks for the amount every day, spread evenly from
     * 8:00 to 20:00; any other interval asks for the amount per week (at most one a day), spread
     * evenly over the week at 8:00. An amount below 1 asks for nothing.
     */
    static List<int[]> getGoalSchedule(int amount, String interval) {
        List<int[]> schedule = new ArrayList<>();
        if (DAILY.equalsIgnoreCase(interval)) {
            for (int weekday = 0; weekday < 7; weekday++) {
                for (int i = 0; i < amount; i++) {
                    int minute = amount == 1 ? FIRST_MINUTE_OF_DAY
                            : FIRST_MINUTE_OF_DAY + i * (LAST_MINUTE_OF_DAY - FIRST_MINUTE_OF_DAY) / (amount - 1);
                    schedule.add(new int[]{weekday, minute});
                }
            }
        } else {
            int days = Math.min(amount, 7);
            for (int i = 0; i < days; i++) {
                schedule.add(new int[]{i * 7 / days, FIRST_MINUTE_OF_DAY});
            }
        }
        return schedule;
    }

    @Override
    public void saveCoachingMeasurement(CoachingMeasurementsFragmentContract.OnSaveCoachingMeasurementCallback callback) {
        coachingMeasurement.save();
        callback.onSave();
    }

    @Override
    public void start() {
        coachingMeasurement = new CoachingMeasurementRepository().firstOrCreate();
    }
}
