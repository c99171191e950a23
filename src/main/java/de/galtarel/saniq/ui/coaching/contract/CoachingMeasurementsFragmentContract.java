package de.galtarel.saniq.ui.coaching.contract;

import android.content.SharedPreferences;
import android.util.Pair;

import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoalOnboarding;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CoachingMeasurementsFragmentContract {

    interface View extends BaseView<Presenter> {

        SharedPreferences getSharedPreferences();
    }

    interface Presenter extends BasePresenter {

        /**
         * Hands over one pair per diary with the goal chosen for it. Every call hands over the same
         * pairs, so edits made in the list are seen by the save.
         */
        void getDiaryMeasurementGoals(OnGetDiaryMeasurementGoalsCallback callback);

        void setMotivation(boolean enabled);

        void setReminder(boolean enabled);

        void getCoachingMeasurement(OnGetCoachingMeasurementCallback callback);

        /**
         * Replaces the weekly measurement goals of the onboarding goal's type by the ones its
         * amount and interval ask for.
         */
        void setupMeasurementGoals(MeasurementGoalOnboarding measurementGoalOnboarding);

        void saveCoachingMeasurement(OnSaveCoachingMeasurementCallback callback);
    }

    interface OnGetDiaryMeasurementGoalsCallback {

        void onGetDiaryMeasurementGoals(List<Pair<Diary, MeasurementGoalOnboarding>> diaryMeasurementGoals);
    }

    interface OnGetCoachingMeasurementCallback {

        void onGetCoachingMeasurement(CoachingMeasurement coachingMeasurement);
    }

    interface OnSaveCoachingMeasurementCallback {

        void onSave();
    }
}
