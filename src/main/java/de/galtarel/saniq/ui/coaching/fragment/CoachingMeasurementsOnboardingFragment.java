package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.contract.CoachingMeasurementsOnboardingFragmentContract;
import de.galtarel.saniq.ui.coaching.contract.CoachingOnboardingActivityContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingMeasurementsOnboardingFragmentPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * {@link Fragment} subclass that provides an UI for users
 * to choose their diary entries to track their daily progress with the app.
 */
public class CoachingMeasurementsOnboardingFragment extends Fragment implements CoachingMeasurementsOnboardingFragmentContract.View {

    @BindView(R.id.next_button)
    protected Button nextButton;
    @BindView(R.id.progress_next)
    protected ProgressBar progressNext;

    private CoachingMeasurementsOnboardingFragmentContract.Presenter presenter;
    /**
     * Set in onCreateView. onNextButtonClicked needs both this fragment and its presenter to be in
     * place.
     */
    private CoachingMeasurementsFragment coachingMeasurementsFragment;

    public CoachingMeasurementsOnboardingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coaching_measurements_onboarding, container, false);
        ButterKnife.bind(this, view);

        // The presenter is recreated on every view creation and overwrites anything passed to
        // setPresenter.
        presenter = new CoachingMeasurementsOnboardingFragmentPresenter();
        presenter.start();

        /*
        Nested fragment inside the measurement onboarding fragment that provides
        the questionnaire, where the users can choose diary entries that they want to be
        tracked.
         */
        coachingMeasurementsFragment = new CoachingMeasurementsFragment();
        // The nested fragment goes through the child fragment manager into
        // frame_layout_measurement. commit only schedules the transaction, so the nested
        // fragment's presenter exists only after the transaction has run.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_measurement, coachingMeasurementsFragment, null);
        transaction.commit();

        return view;
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClicked(Button nextButton) {
        // The button stays hidden and disabled while the progress bar shows, so a second tap
        // cannot start another save.
        nextButton.setVisibility(View.INVISIBLE);
        nextButton.setEnabled(false);
        progressNext.setVisibility(View.VISIBLE);

        // Asynchronously save measurement selections
        coachingMeasurementsFragment.getPresenter().getDiaryMeasurementGoals(measurementGoalOnboardings ->
                Observable.from(measurementGoalOnboardings)
                        .observeOn(Schedulers.io())
                        .map(measurementGoalOnboardingPair -> {
                            // Each goal is saved and set up on the io scheduler. Only the pair's
                            // second element is used.
                            measurementGoalOnboardingPair.second.save();
                            coachingMeasurementsFragment.getPresenter().setupMeasurementGoals(measurementGoalOnboardingPair.second);
                            // toList makes saveCoachingMeasurement run once, after every goal is
                            // handled, on the main thread. An empty goal list still yields one
                            // empty list, so the coaching is saved and the flow advances.
                            return measurementGoalOnboardingPair.second;
                        })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> coachingMeasurementsFragment.getPresenter().saveCoachingMeasurement(
                                () -> {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    ((CoachingOnboardingActivityContract.View) getActivity()).next();
                                    // The button is restored after next(), so it is usable again
                                    // if the user comes back to this page.
                                    nextButton.setVisibility(View.VISIBLE);
                                    nextButton.setEnabled(true);
                                    progressNext.setVisibility(View.INVISIBLE);
                                })));
    }

    @Override
    public void setPresenter(CoachingMeasurementsOnboardingFragmentContract.Presenter presenter) {
        // onCreateView overwrites whatever is set here.
        this.presenter = presenter;
    }
}
