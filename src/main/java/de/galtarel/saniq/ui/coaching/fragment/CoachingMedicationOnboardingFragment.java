/*
 * Hosts a CoachingMedicationFragment inside frame_layout_medication. On Next, it tells that child
 * to save the medication coaching settings and then moves the onboarding activity forward.
 * onCreateView binds the button, creates the child and its own presenter, and commits a
 * child-fragment transaction. Because commit only schedules the transaction, the child's presenter
 * exists only after that transaction has run.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.activity.CoachingOnboardingActivity;
import de.galtarel.saniq.ui.coaching.contract.CoachingMedicationOnboardingFragmentContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingMedicationOnboardingFragmentPresenter;

/**
 * A simple {@link Fragment} subclass.
 */
public class CoachingMedicationOnboardingFragment extends Fragment implements CoachingMedicationOnboardingFragmentContract.View {

    @BindView(R.id.next_button)
    protected Button nextButton;
    private CoachingMedicationFragment coachingMedicationFragment;

    private CoachingMedicationOnboardingFragmentContract.Presenter presenter;

    public CoachingMedicationOnboardingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coaching_medication_onboarding, container, false);

        ButterKnife.bind(this, view);

        // Kept in a field because onNextButtonClicked calls saveCoachingMedication on this same
        // instance.
        coachingMedicationFragment = new CoachingMedicationFragment();
        presenter = new CoachingMedicationOnboardingFragmentPresenter();
        presenter.start();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_medication, coachingMedicationFragment, null);
        transaction.commit();

        return view;
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClicked() {
        coachingMedicationFragment.saveCoachingMedication();
        // The activity is looked up and cast when the click is handled. next runs in a later
        // main-thread message, after this handler and the save call have returned.
        new Handler(Looper.getMainLooper())
                .post(((CoachingOnboardingActivity) getActivity())::next);
    }

    @Override
    public void setPresenter(CoachingMedicationOnboardingFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
