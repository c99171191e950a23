/*
 * Presenter that gives the configuration screen the measurement, medication and activity
 * coachings, in that order. Each one is fetched or created through its repository on every
 * getCoachings call and handed to the callback before the call returns. start() needs no setup.
 */
package de.galtarel.saniq.ui.coaching.presenter;

import de.galtarel.saniq.model.coaching.ICoaching;
import de.galtarel.saniq.model.repository.coaching.CoachingActivityRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingMeasurementRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingMedicationRepository;
import de.galtarel.saniq.ui.coaching.contract.CoachingConfigureActivityContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the three coachings, creating each on first use.
 */
public class CoachingConfigureActivityPresenter implements CoachingConfigureActivityContract.Presenter {

    @Override
    public void getCoachings(CoachingConfigureActivityContract.OnGetCoachingsCallback callback) {
        List<ICoaching> coachings = new ArrayList<>();
        coachings.add(new CoachingMeasurementRepository().firstOrCreate());
        coachings.add(new CoachingMedicationRepository().firstOrCreate());
        coachings.add(new CoachingActivityRepository().firstOrCreate());
        callback.onGetCoachings(coachings);
    }

    @Override
    public void start() {
        // The coachings are read fresh on every getCoachings call.
    }
}
