package de.galtarel.saniq.ui.coaching.presenter;

import de.galtarel.saniq.model.coaching.CoachingActivity;
import de.galtarel.saniq.model.repository.coaching.CoachingActivityRepository;
import de.galtarel.saniq.ui.coaching.contract.CoachingActivityFragmentContract;

/**
 * Edits the daily step goal of the activity coaching. Changes are kept on the loaded coaching and
 * stored by saveCoachingActivity. start() must run first.
 */
public class CoachingActivityFragmentPresenter implements CoachingActivityFragmentContract.Presenter {
    private CoachingActivity coachingActivity;

    @Override
    public void getCoachingActivity(CoachingActivityFragmentContract.OnGetCoachingActivityCallback callback) {
        callback.onGetCoachingActivity(coachingActivity);
    }

    @Override
    public void setDailyStepCount(int dailyStepCount) {
        coachingActivity.setDialyStepCount(dailyStepCount);
    }

    @Override
    public void saveCoachingActivity() {
        coachingActivity.save();
    }

    @Override
    public void start() {
        coachingActivity = new CoachingActivityRepository().firstOrCreate();
    }
}
