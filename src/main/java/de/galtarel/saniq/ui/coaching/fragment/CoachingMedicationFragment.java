/*
 * Shows two switches for medication reminder and motivation, forwards each change to a
 * CoachingMedicationsFragmentPresenter, and lets a parent save the result through
 * saveCoachingMedication. onCreateView binds the switches and creates and starts the presenter.
 * onViewCreated then loads the stored coaching medication through a callback and sets both
 * switches from it.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.contract.CoachingMedicationsFragmentContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingMedicationsFragmentPresenter;

/**
 * {@link Fragment} subclass.
 */
public class CoachingMedicationFragment extends Fragment implements CoachingMedicationsFragmentContract.View {

    @BindView(R.id.switch_medication_reminder)
    protected Switch switchMedicationReminder;
    @BindView(R.id.switch_medication_motivation)
    protected Switch switchmedicationMotivation;

    private CoachingMedicationsFragmentContract.Presenter presenter;

    public CoachingMedicationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_coaching_medication, container, false);

        ButterKnife.bind(this, view);

        // Built without a view reference. saveCoachingMedication and both switch handlers need
        // onCreateView to have run first.
        presenter = new CoachingMedicationsFragmentPresenter();
        presenter.start();

        return view;
    }

    @OnCheckedChanged(R.id.switch_medication_motivation)
    public void onSwitchMedicationMotivationChange(Switch switchMotivation) {
        presenter.setMotivation(switchMotivation.isChecked());
    }

    @OnCheckedChanged(R.id.switch_medication_reminder)
    public void onSwitchMedicationReminderChange(Switch switchReminder) {
        presenter.setReminder(switchReminder.isChecked());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When setChecked changes a switch it fires that switch's OnCheckedChanged handler, so
        // loading the stored values also passes them back through setReminder and setMotivation.
        presenter.getMedicationCoaching(coachingMedication -> {
            switchMedicationReminder.setChecked(coachingMedication.isReminderEnabled());
            switchmedicationMotivation.setChecked(coachingMedication.isMotivationEnabled());
        });

    }

    /**
     * Called by the medication onboarding fragment when Next is clicked. It only delegates to the
     * presenter, which onCreateView must already have created.
     */
    public void saveCoachingMedication() {
        presenter.saveCoachingMedication();
    }

    @Override
    public void setPresenter(CoachingMedicationsFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
