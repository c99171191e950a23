/*
 * Shows the user's medication list in a RecyclerView, loaded from MedicationRepository and, for
 * patients registered with telemedicine, first synced from the professional drug API through
 * fetchDrugs. Dagger injection in onCreate must come before onCreateView and onViewCreated. Those
 * two bind the views, set up the presenter, toolbar, speed dial and swipe handling, and build the
 * first adapter. The medications field is shared state: every adapter is built over it, and the
 * swipe handler reads it by adapter position. Speed dial actions open manual entry or search, or
 * start a barcode scan whose result comes back through onActivityResult and a medication search
 * request.
 */
package de.galtarel.saniq.ui.medication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.medication.IMedicationSearchEndpoint;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.IDrugAPIEndpoint;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.search.MedicationSearch;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.layout.SwipeToDeleteCallback;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.medication.activity.SearchMedicationActivity;
import de.galtarel.saniq.ui.medication.adapter.MedicationListAdapter;
import de.galtarel.saniq.ui.medication.contract.MedicationsFragmentContract;
import de.galtarel.saniq.ui.medication.di.component.DaggerMedicationFragmentComponent;
import de.galtarel.saniq.ui.medication.presenter.MedicationsFragmentPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fragment presenting all medications that the user has entered
 *
 */
public class MedicationsFragment extends Fragment implements MedicationsFragmentContract.View {
    private static final String TAG = "MedicationsFragment";
    /**
     * Ids of the speed dial action items; the selection listener switches on these same values, so
     * each must stay distinct.
     */
    private static final int ENTER_MEDICATION_ID = 0;
    private static final int SCAN_MEDICATION_ID = 1;
    private static final int SEARCH_MEDICATION_ID = 2;
    /**
     * The views below are set by ButterKnife.bind in onCreateView and cleared again by the
     * binding's unbind.
     */
    @BindView(R.id.medication_refresh_container)
    protected SwipeRefreshLayout medicationRefreshContainer;
    @BindView(R.id.medication_recyclerview)
    protected RecyclerView medicationRecyclerView;
    @BindView(R.id.empty_medications)
    protected TextView emptyMedicationsTextView;
    @BindView(R.id.empty_medications_image_view)
    protected ImageView emptyMedicationsImageView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.speedDialMedication)
    protected SpeedDialView speedDialMedication;
    @BindView(R.id.speed_dial_overlay)
    protected SpeedDialOverlayLayout overlayLayout;
    /**
     * Snackbar text and undo label, read from resources when the view is bound.
     */
    @BindString(R.string.snackbar_delete_medication)
    String snackbarDeleteString;
    @BindString(R.string.snackbar_restore)
    String snackbarRestoreString;
    // Dagger 2 injectable deps
    @Inject
    @Named("saniq_api_connector")
    Retrofit saniQApiRetrofit;
    /**
     * Starts as the injected list. onResume and the refresh paths replace it with the repository's
     * list, and both the adapter and the swipe handler work from it.
     */
    @Inject
    List<Medication> medications;
    /**
     * Created in onCreateView; swipe deletions are committed through it once their Snackbar is
     * dismissed without undo.
     */
    MedicationsFragmentContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so medications and saniQApiRetrofit are already set when
        // onViewCreated builds the first adapter.
        DaggerMedicationFragmentComponent.create().inject(this);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_medication, container, false);
        // Binding must come before setupSwipeItem and setupSpeedDialMedication, which use the
        // bound views.
        ButterKnife.bind(this, v);

        // Set up presenter
        presenter = new MedicationsFragmentPresenter(this);
        presenter.start();

        setupSwipeItem();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(getResources().getString(R.string.medications_toolbar));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setHomeAsUpIndicator(R.drawable.ic_menu);

        setupSpeedDialMedication();
        // Needed so onOptionsItemSelected receives the toolbar's home button, which opens the
        // drawer.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Loads the patient's medications from the professional API asynchronously, and both callbacks
     * stop the refresh spinner the caller started. On success the response is written into the
     * repository. The shown list is then read back from the repository rather than taken from the
     * response. A null body only stops the spinner and leaves the list as it was.
     */
    private void fetchDrugs() {
        ProfessionalApiConnector.getInstance()
                .getRetrofit()
                .create(IDrugAPIEndpoint.class)
                .index(Patient
                        .getInstance()
                        .getAuthentication()
                        .getPatientId())
                .enqueue(new Callback<Medication[]>() {
                    @Override
                    public void onFailure(@NonNull Call<Medication[]> call, @NonNull Throwable t) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        Log.e(TAG, String.valueOf(t.getMessage()));
                        new Handler(Looper.getMainLooper()).post(() -> {
                            medicationRefreshContainer.setRefreshing(false);
                        });
                    }

                    @Override
                    public void onResponse(@NonNull Call<Medication[]> call,
                                           @NonNull Response<Medication[]> response) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            medicationRefreshContainer.setRefreshing(false);
                            if (response.body() != null) {
                                List<Medication> medications = new ArrayList<>();
                                Collections.addAll(medications, response.body());

                                MedicationRepository medicationRepository = new MedicationRepository();
                                medicationRepository.createOrUpdateRemoteMedications(medications);

                                // Reading back after the write means the list reflects the
                                // repository's full contents, not just the array received.
                                List<Medication> allMedications = new MedicationRepository().getAllMedications();
                                // The list, the adapter swap and the empty-state toggle are set in
                                // a later main-loop turn, after the spinner has been stopped, so
                                // that onSwiped indexes the list the adapter shows.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    MedicationsFragment.this.medications = allMedications;
                                    medicationRecyclerView.setAdapter(new MedicationListAdapter(MedicationsFragment.this.medications));
                                    showEmptyState(MedicationsFragment.this.medications.isEmpty());
                                });
                            }
                        });

                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Views and the injected list are already set here. This first adapter shows the injected
        // list until onResume reloads it from the repository.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        medicationRecyclerView.setHasFixedSize(true);
        medicationRecyclerView.setEnabled(true);
        medicationRecyclerView.setClickable(true);
        medicationRecyclerView.setLayoutManager(layoutManager);
        medicationRecyclerView.setAdapter(new MedicationListAdapter(medications));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(medicationRecyclerView.getContext(),
                        ((LinearLayoutManager) layoutManager).getOrientation());
        medicationRecyclerView.addItemDecoration(dividerItemDecoration);

        medicationRefreshContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // On a pull, telemedicine patients re-sync from the server and the spinner stops in
        // fetchDrugs' callbacks. Everyone else only reloads local data, so the spinner is stopped
        // right away.
        medicationRefreshContainer.setOnRefreshListener(() -> {
            medicationRefreshContainer.setRefreshing(true);
            if (Patient.getInstance().isRegisteredWithTelemedicine()) {
                fetchDrugs();
            } else {
                refreshMedicationList();
                medicationRefreshContainer.setRefreshing(false);
            }
        });
        // On first load the spinner shows while the server fetch runs; otherwise only the empty
        // state is set from the injected list.
        if (Patient.getInstance().isRegisteredWithTelemedicine()) {
            medicationRefreshContainer.setRefreshing(true);
            fetchDrugs();
        } else {
            showEmptyState(medications.isEmpty());
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home on the toolbar opens the navigation drawer; the cast requires the host activity to
        // be MainActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes entries stored in the repository while another screen
        // was open appear when the user returns.
        refreshMedicationList();
    }

    /**
     * Reloads list explicitly from the repository
     */
    private void refreshMedicationList() {
        // Replaces the field and the adapter together, so the swipe handler indexes the list being
        // shown.
        medications = new MedicationRepository().getAllMedications();
        medicationRecyclerView.setAdapter(new MedicationListAdapter(medications));
        showEmptyState(medications.isEmpty());
    }


    /**
     * Enables speed dial for medication. Used for performing actions using a FAB.
     */
    private void setupSpeedDialMedication() {
        // Scan and search are offered only with a valid smart license or a telemedicine
        // registration; manual entry is always added.
        if (LicenseHelper.isSmartLicenseValid() ||
                Patient.getInstance().isRegisteredWithTelemedicine()) {
            speedDialMedication.addActionItem(new SpeedDialActionItem.Builder(SCAN_MEDICATION_ID,
                    R.drawable.ic_barcode_reader)
                    .setFabImageTintColor(ContextCompat.getColor(getContext(),
                            android.R.color.white))
                    .setLabel(getString(R.string.add_scan_medication))
                    .create());

            speedDialMedication.addActionItem(new SpeedDialActionItem.Builder(SEARCH_MEDICATION_ID,
                    R.drawable.ic_search)
                    .setFabImageTintColor(ContextCompat.getColor(getContext(),
                            android.R.color.white))
                    .setLabel(getString(R.string.search_medication))
                    .create());
        }
        speedDialMedication.addActionItem(new SpeedDialActionItem.Builder(ENTER_MEDICATION_ID,
                R.drawable.ic_medication)
                .setFabImageTintColor(ContextCompat.getColor(getContext(),
                        android.R.color.white))
                .setLabel(getString(R.string.add_new_medication))
                .create());

        speedDialMedication.setOverlayLayout(overlayLayout);
        // Every branch returns false, which lets the speed dial close after the chosen action.
        speedDialMedication.setOnActionSelectedListener(speedDialActionItem -> {
            switch (speedDialActionItem.getId()) {
                case ENTER_MEDICATION_ID:
                    // Manual Entry
                    startActivity(new Intent(getActivity(), AddMedicationActivity.class));
                    return false;
                // The scan result comes back to this fragment's onActivityResult; only Code 39 and
                // EAN-13 barcodes are accepted.
                case SCAN_MEDICATION_ID:
                    // Barcode scanner
                    IntentIntegrator.forSupportFragment(MedicationsFragment.this)
                            .setPrompt(getString(R.string.scan_pzn))
                            .setDesiredBarcodeFormats(IntentIntegrator.CODE_39, IntentIntegrator.EAN_13)
                            .setBeepEnabled(true)
                            .initiateScan();
                    return false;
                case SEARCH_MEDICATION_ID:
                    // Search
                    Intent searchMedications = new Intent(getActivity(),
                            SearchMedicationActivity.class);
                    // NO_HISTORY keeps the search screen off the back stack once the user leaves
                    // it.
                    searchMedications.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(searchMedications);
                    return false;
                default:
                    return false;
            }
        });
    }

    /**
     * Sets up swipe behaviour for a medication. In case the user swipes an medication,
     * a snackbar is being shown with the option to undo the deletion of the medication.
     */
    private void setupSwipeItem() {
        ItemTouchHelper touchHelper = new ItemTouchHelper(
                new SwipeToDeleteCallback(getContext(), 0,
                        ItemTouchHelper.LEFT) {
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
                        // The touched row's adapter position indexes medications, the list the
                        // adapter was built over. The removed item is kept so that undo can
                        // restore it.
                        int position = viewHolder.getAdapterPosition();
                        MedicationListAdapter adapter =
                                (MedicationListAdapter) medicationRecyclerView.getAdapter();
                        Medication deletedMedication = medications.get(position);

                        adapter.removeAt(position);
                        // The emptiness check reads the field list after removeAt.
                        if (medications.isEmpty()) {
                            showEmptyState(true);
                        }

                        Snackbar deleteInfo =
                                Snackbar.make(getActivity().findViewById(android.R.id.content),
                                        snackbarDeleteString, Snackbar.LENGTH_LONG)
                                        .setAction(snackbarRestoreString, v -> {
                                            // Undo reinserts the item at its old position and
                                            // redraws every row. The repository has not been
                                            // touched yet, so nothing needs restoring there.
                                            medications.add(position, deletedMedication);
                                            adapter.notifyDataSetChanged();
                                            if (!medications.isEmpty()) {
                                                showEmptyState(false);
                                            }
                                        });
                        deleteInfo.addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                super.onDismissed(snackbar, event);
                                // Any dismissal other than the undo action commits the deletion,
                                // including a timeout, a swipe-away, or replacement by the next
                                // swipe's Snackbar. For example, two quick swipes commit the first
                                // deletion as soon as the second Snackbar appears.
                                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                    presenter.deleteMedication(deletedMedication);
                                }
                            }
                        });
                        deleteInfo.show();
                    }
                });

        touchHelper.attachToRecyclerView(medicationRecyclerView);
    }

    /**
     * Display the view when no medication is present.
     *
     * @param show toggle for empty state
     */
    final void showEmptyState(boolean show) {
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
        if (show) {
            emptyMedicationsTextView.setVisibility(View.VISIBLE);
            emptyMedicationsImageView.setVisibility(View.VISIBLE);
            medicationRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyMedicationsTextView.setVisibility(View.INVISIBLE);
            emptyMedicationsImageView.setVisibility(View.INVISIBLE);
            medicationRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for request codes the scanner did not start, and those results are ignored.
        // Null contents mean the scan was cancelled or read nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                // Dashes are stripped from the scanned code before the lookup, so "12-34" becomes
                // "1234".
                Medication medication = new Medication(new Drug(result.getContents()
                        .replace("-", "")));
                // Looks up the scanned code with the search endpoint; the callbacks below decide
                // whether AddMedicationActivity opens.
                saniQApiRetrofit.create(IMedicationSearchEndpoint.class)
                        .search(medication)
                        .enqueue(new Callback<MedicationSearch[]>() {
                            @Override
                            public void onFailure(@NonNull Call<MedicationSearch[]> call,
                                                  @NonNull Throwable t) {
                                // A network failure only shows a toast, and only while the
                                // screen is still shown. No screen is opened.
                                if (getContext() == null) {
                                    return;
                                }
                                Toast.makeText(getContext(),
                                        getString(R.string.drug_not_found),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onResponse(@NonNull Call<MedicationSearch[]> call,
                                                   @NonNull Response<MedicationSearch[]> response) {
                                // An unsuccessful response, a null body or a screen already left
                                // opens nothing. An empty array opens AddMedicationActivity without
                                // a prefilled search result, and otherwise only the first match is
                                // passed on.
                                if (getContext() != null && response.isSuccessful() && response.body() != null) {
                                    Intent intent = new Intent(getContext(),
                                            AddMedicationActivity.class);
                                    if (response.body().length > 0) {
                                        intent =
                                                new Intent(getContext(), AddMedicationActivity.class);
                                        intent.putExtra("medication_search", response.body()[0]);
                                    }

                                    startActivity(intent);
                                }
                            }
                        });
            } else {
                // Only reached for scanner results without contents; other request codes get no
                // handling here.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Replaces the presenter created in onCreateView; later swipe deletions go to whichever
     * presenter was set last.
     */
    @Override
    public void setPresenter(MedicationsFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
