/*
 * Lists the logged intakes of one medication and refreshes the list when an IntakeLoggedEvent is
 * posted on the default EventBus. onCreateView loads the medication by the "medicationId" argument
 * and hands its intakes to a MedicationIntakeAdapter. An empty-state text and image show while the
 * medication has no intakes. Bus registration lasts from onCreate to onDestroy.
 */
package de.galtarel.saniq.ui.medication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.medication.adapter.MedicationIntakeAdapter;
import de.galtarel.saniq.ui.medication.event.IntakeLoggedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment to display all medication intakes
 */
public class MedicationIntakesFragment extends Fragment {
    @BindView(R.id.intake_recyclerview)
    protected RecyclerView intakeRecyclerView;

    @BindView(R.id.empty_text)
    protected TextView emptyText;

    @BindView(R.id.empty_image)
    protected ImageView emptyImage;

    /**
     * Loaded in onCreateView, and the code after loading uses it without a null check, so a valid
     * "medicationId" argument is expected.
     */
    private Medication medication;

    private void setupIntakeRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own
        // size, so it can skip relayout.
        intakeRecyclerView.setHasFixedSize(true);
        intakeRecyclerView.setEnabled(true);
        intakeRecyclerView.setClickable(false);
        intakeRecyclerView.setLayoutManager(layoutManager);
        MedicationIntakeAdapter medicationIntakeAdapter = new MedicationIntakeAdapter(medication.getIntakes(), medication);
        intakeRecyclerView.setAdapter(medicationIntakeAdapter);
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(intakeRecyclerView.getContext(),
                layoutManager.getOrientation());
        intakeRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medication_intakes, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null && args.containsKey("medicationId")) {
            medication = new MedicationRepository().getMedication(args.getLong("medicationId"));
        }
        setupIntakeRecyclerView();

        // Both empty-state views share one visibility, which is visible only when the intakes list
        // is empty.
        int emptyViewVisibility = medication.getIntakes().isEmpty() ? View.VISIBLE : View.GONE;
        emptyText.setVisibility(emptyViewVisibility);
        emptyImage.setVisibility(emptyViewVisibility);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate. Without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onIntakeLoggedEvent(IntakeLoggedEvent event) {
        // Builds the new adapter from the event's medication, not the field. It hides the empty
        // state because a logged intake means the list is no longer empty.
        MedicationIntakeAdapter medicationIntakeAdapter = new MedicationIntakeAdapter(event.getMedication().getIntakes(), event.getMedication());
        intakeRecyclerView.setAdapter(medicationIntakeAdapter);
        emptyText.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }
}
