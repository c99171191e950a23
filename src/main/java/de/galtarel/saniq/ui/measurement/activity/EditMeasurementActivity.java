/*
 * Lets the user edit one or several stored measurements together. The ids come in as the
 * EDIT_MEASUREMENT_IDS string list; the base class loads them, and the complaint list and remark
 * text of the first measurement are shown for editing. Level changes arrive as LevelEvents over
 * EventBus and update the shared complaint list in place. Saving writes that list and the remark
 * to every loaded measurement, and the activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.measurement.adapter.AdditionalComplaintsAdapter;
import de.galtarel.saniq.ui.measurement.event.additional_complaint.LevelEvent;

import io.realm.RealmList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This class realizes the activity to edit one or multiple measurements
 */
public class EditMeasurementActivity extends MeasurementBaseActivity {
	/**
	 * Intent extra key for the ids to edit, passed as a string array list and parsed to longs by
	 * loadMeasurements.
	 */
	public static final String EDIT_MEASUREMENT_IDS = "EDIT_MEASUREMENT_IDS";

	/**
	 * Holds at least one entry once onCreate has run, since onCreate and setupUI read the first
	 * element.
	 */
	private List<IMeasurement> measurements;
	/**
	 * The first measurement's feeling factors; LevelEvents change these objects directly, and the
	 * same levels are then saved to every measurement.
	 */
	private List<FeelingFactor> complaints;
	/**
	 * These views are bound as optional, so each stays null if the layout lacks its id.
	 */
	@Nullable @BindView(R.id.edit_measurement_edit_remark) protected EditText remarks;
	@Nullable @BindView(R.id.linearLayout_focus) protected LinearLayout linearLayoutFocus;
	@Nullable @BindView(R.id.additional_complaints_recyclerview) protected RecyclerView additionalComplaintsRecyclerView;
	@Nullable @BindView(R.id.textView_complaints) protected TextView complaintsTextView;

	/**
	 * Finds the index of the FeelingFactor with the Complaint type <code>complaintType</code>
	 *
	 * @param complaintType Type of the Complaint
	 * @return Index of the FeelingFactor in the complaintsList
	 */
	private int findIndexOfComplaintType(String complaintType) {
		// Linear scan returning the first match. With types [A, B], "B" gives 1, and an unknown
		// type gives -1.
		for (int i = 0; i < complaints.size(); i++) {
			if (complaintType.equals(complaints.get(i).getComplaintType())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Saves the new array of FeelingFactors to the measurements and finishes the activity
	 */
	private void saveMeasurement() {
		// Measurements are written only for patients not registered with telemedicine; finish runs
		// in either case, so the edit screen always closes.
		if (!Patient.getInstance().isRegisteredWithTelemedicine()) {
			MeasurementRepository measurementRepository = new MeasurementRepository();
			for (IMeasurement measurement : measurements) {
				// Each measurement gets its own RealmList built from a copy of the complaint
				// array, holding the same FeelingFactor objects.
				measurement.setFeelingFactors(new RealmList<>(complaints.toArray(new FeelingFactor[complaints.size()])));
				measurement.setDescription(remarks.getText().toString());
				measurement.save();
				// The cast holds because loadMeasurements adds only Measurement objects.
				measurementRepository.createOrUpdateMeasurement((Measurement) measurement);
			}
		}
		finish();
	}

	/**
	 * Setup the recyclerview for the complaints
	 */
	private void setupComplaints() {
		// Reverses the GONE set in setupUI, so the complaint section appears only when this method
		// runs.
		complaintsTextView.setVisibility(View.VISIBLE);
		additionalComplaintsRecyclerView.setVisibility(View.VISIBLE);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		additionalComplaintsRecyclerView.setLayoutManager(layoutManager);
		additionalComplaintsRecyclerView.setAdapter(new AdditionalComplaintsAdapter(complaints));
		// Nested scrolling is off so the list scrolls with the surrounding screen.
		additionalComplaintsRecyclerView.setNestedScrollingEnabled(false);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(additionalComplaintsRecyclerView.getContext(), layoutManager.getOrientation());
		additionalComplaintsRecyclerView.addItemDecoration(dividerItemDecoration);
	}

	/**
	 * Setup the UI depending on the amount and values of the measurements
	 */
	private void setupUI() {
		// Hidden by default; setupComplaints shows them only when complaints can be edited.
		complaintsTextView.setVisibility(View.GONE);
		additionalComplaintsRecyclerView.setVisibility(View.GONE);
		// The remark is prefilled from the first measurement only, and saving applies the edited
		// text to all of them.
		remarks.append(measurements.get(0).getDescription());
		ActivityHelper.hideKeyboard(this);
		// Complaints are editable only for patients without telemedicine, and only if the first
		// measurement has any.
		if (!Patient.getInstance().isRegisteredWithTelemedicine() && !complaints.isEmpty()) {
			setupComplaints();
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_measurement);
		ButterKnife.bind(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.edit));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(ActivityHelper.getWhiteIcon(this, R.drawable.ic_action_close));
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Registered before the complaints are loaded so LevelEvents from the adapter reach
		// onLevelEvent.
		EventBus.getDefault().register(this);



		measurements = loadMeasurements(getIntent().getStringArrayListExtra(EDIT_MEASUREMENT_IDS));
		// Read after loadMeasurements, so at least one of the ids must resolve to a stored
		// measurement.
		complaints = measurements.get(0).getFeelingFactors();
		setupUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so no event reaches the activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onLevelEvent(@NonNull LevelEvent levelEvent) {
		// Relies on the event's complaint type being present in the list, since a missing type
		// yields index -1.
		complaints.get(findIndexOfComplaintType(levelEvent.getAdditionalComplaint().getComplaintType())).setComplaintLevel(levelEvent.getLevel());
		// The list view is an optional binding and may be absent, so the refresh is skipped in
		// that case.
		if (additionalComplaintsRecyclerView != null) {
			additionalComplaintsRecyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// Only the save item writes changes; every other item, including the close icon, goes back
		// without saving.
		if (item.getItemId() == R.id.toolbar_save) {
			saveMeasurement();
		} else {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Focus moves from the remark field to the container so the field is not focused when the
		// screen resumes.
		if (remarks != null) {
			remarks.clearFocus();
		}
		if (linearLayoutFocus != null) {
			linearLayoutFocus.requestFocus();
		}
		super.onResume();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
