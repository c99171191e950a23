/*
 * Shows the diary measurement goals in a list, plus two switches for measurement motivation and
 * reminder, and passes each switch change to a CoachingMeasurementsFragmentPresenter that it
 * builds with itself as the view. onCreateView binds the views, creates and starts the presenter,
 * and configures the list. It then asks the presenter for the goals, which arrive through a
 * callback that installs the adapter. onViewCreated then asks for the stored coaching measurement
 * and copies its two flags into the switches. A parent fragment reaches the same presenter through
 * getPresenter, which returns null until onCreateView has run.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.adapter.CoachingMeasurementAdapter;
import de.galtarel.saniq.ui.coaching.contract.CoachingMeasurementsFragmentContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingMeasurementsFragmentPresenter;

public class CoachingMeasurementsFragment extends Fragment implements CoachingMeasurementsFragmentContract.View {

    @BindView(R.id.layout_coaching_diary)
    protected ConstraintLayout layoutCoachingDiary;
    @BindView(R.id.recyclerview_choose_diary)
    protected RecyclerView recyclerViewChooseDiary;
    @BindView(R.id.switch_measurement_motivation)
    protected Switch switchMeasurementMotivation;
    @BindView(R.id.switch_measurement_reminder)
    protected Switch switchMeasurementReminder;

    /**
     * Assigned in onCreateView, so any presenter handed to setPresenter before that is replaced.
     */
    private CoachingMeasurementsFragmentContract.Presenter presenter;

    public CoachingMeasurementsFragment() {
        // Required empty public constructor
    }

    public CoachingMeasurementsFragmentContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Declared by the contract's view interface; returns the hosting activity's private
     * preferences, so it needs the fragment to be attached.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
        return getActivity().getPreferences(Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coaching_measurements, container, false);
        // Binding has to come before the list setup below, which uses the bound RecyclerView.
        ButterKnife.bind(this, view);
        // Created here, when the view is built, so onViewCreated, the switch handlers and
        // getPresenter all depend on onCreateView having run.
        presenter = new CoachingMeasurementsFragmentPresenter(this);
        presenter.start();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Fixed size lets the list skip re-measuring itself when items change, and nested
        // scrolling is off, so the list does not scroll on its own.
        recyclerViewChooseDiary.setHasFixedSize(true);
        recyclerViewChooseDiary.setEnabled(true);
        recyclerViewChooseDiary.setClickable(true);
        recyclerViewChooseDiary.setNestedScrollingEnabled(false);
        recyclerViewChooseDiary.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewChooseDiary.getContext(),
                layoutManager.getOrientation());
        recyclerViewChooseDiary.addItemDecoration(dividerItemDecoration);

        ((SimpleItemAnimator) recyclerViewChooseDiary.getItemAnimator()).setSupportsChangeAnimations(false); // Disable the unnecessary blinking on measurement value changes

        // The adapter is only created inside the callback, so the list stays empty until the
        // presenter delivers the goals. The onboarding fragment asks for the same goals again when
        // saving.
        presenter.getDiaryMeasurementGoals(measurementGoals -> recyclerViewChooseDiary.setAdapter(new CoachingMeasurementAdapter(measurementGoals)));

        return view;
    }

    @OnCheckedChanged(R.id.switch_measurement_motivation)
    public void onSwitchMeasurementMotivationChecked(Switch switchMeasurementMotivation) {
        presenter.setMotivation(switchMeasurementMotivation.isChecked());
    }

    @OnCheckedChanged(R.id.switch_measurement_reminder)
    public void onSwitchMeasurementReminderChecked(Switch switchMeasurementReminder) {
        presenter.setReminder(switchMeasurementReminder.isChecked());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView returns, so the presenter exists. When setChecked changes a
        // switch it fires that switch's OnCheckedChanged handler, so the stored flags are also
        // sent back through setMotivation and setReminder.
        presenter.getCoachingMeasurement(coachingMeasurement -> {
            switchMeasurementMotivation.setChecked(coachingMeasurement.isMotivationEnabled());
            switchMeasurementReminder.setChecked(coachingMeasurement.isReminderEnabled());
        });
    }

    @Override
    public void setPresenter(CoachingMeasurementsFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
