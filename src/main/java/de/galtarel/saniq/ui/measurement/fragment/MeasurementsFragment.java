/*
 * Shows one diary's measurements for a sliding date window, lets the user page that window back
 * and forth, and deletes a row on left swipe with a restore option. onCreateView binds the views,
 * starts the presenter and sets the window to the filter's current date. onResume shows locally
 * stored measurements and then, for telemedicine patients, fetches remote ones and redraws. The
 * fields currentTime and filter define the window, and measurementsFiltered holds the rows shown,
 * which the redraw, swipe and restore paths all read and change. Filter events reach the fragment
 * only between onResume and onPause, while it is registered on the default EventBus.
 */
package de.galtarel.saniq.ui.measurement.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.IMeasurementsAPIEndpoint;
import de.galtarel.saniq.helper.measurement.MeasurementHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.app.layout.SwipeToDeleteCallback;
import de.galtarel.saniq.ui.measurement.adapter.MeasurementAdapter;
import de.galtarel.saniq.ui.measurement.contract.MeasurementsFragmentContract;
import de.galtarel.saniq.ui.measurement.event.EMeasurementTimeFilter;
import de.galtarel.saniq.ui.measurement.event.MeasurementTimeFilterEvent;
import de.galtarel.saniq.ui.measurement.presenter.MeasurementsFragmentPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeasurementsFragment extends Fragment implements MeasurementsFragmentContract.View {
    public static final String WEEKLY = "MEASUREMENTS_WEEKLY";

    private static final String TAG = "MeasurementsFragment";

    /**
     * Created in onCreateView before any date or navigation query, because every window boundary,
     * label and navigation check goes through it.
     */
    MeasurementsFragmentContract.Presenter presenter;

    @BindView(R.id.f_lastvalues_lastvaluelist)
    protected RecyclerView measurementsRecyclerView;

    @BindView(R.id.progress_measurements)
    protected ProgressBar progressBarMeasurements;

    @BindView(R.id.textViewMeasurementRange)
    protected TextView textViewMeasurementRange;

    @BindView(R.id.appCompatImageButtonRight)
    protected AppCompatImageButton appCompatImageButtonRight;

    @BindView(R.id.appCompatImageButtonLeft)
    protected AppCompatImageButton appCompatImageButtonLeft;

    @BindString(R.string.snackbar_delete_measurement)
    String snackbarDeleteString;

    @BindString(R.string.snackbar_restore)
    String snackbarRestoreString;

    private Patient patient;
    /**
     * Length of the window, set to SEVEN_DAYS at creation and replaced by each
     * MeasurementTimeFilterEvent; its isShrunk() value is also handed to each new adapter.
     */
    EMeasurementTimeFilter filter;
    String measurementType;
    /**
     * Built from the measurement type argument; it supplies the measurements filtered into the
     * window and the displayable types used by the navigation checks.
     */
    Diary diary;
    /**
     * Start of the displayed window. The end is always computed as
     * presenter.getNextDate(currentTime, filter), so paging and filter changes only move this
     * value.
     */
    DateTime currentTime;

    /**
     * Rows currently shown. The swipe callbacks map adapter positions onto this list in reverse,
     * and onSwiped and the restore action edit it in place.
     */
    List<IMeasurement> measurementsFiltered;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_measurements, container, false);
        ButterKnife.bind(this, view);

        // The presenter must exist and be started before getCurrentDate and the navigation checks
        // below use it.
        setPresenter(new MeasurementsFragmentPresenter());
        presenter.start();
        patient = Patient.getInstance();
        // When there are no arguments, the diary type falls back to UNSPECIFIED; otherwise the
        // type string is read under the key exactly as written.
        measurementType = (getArguments() != null) ? getArguments().getString("MEASURMENTS_TYPE") : EDiary.UNSPECIFIED.toString();
        diary = new Diary(EDiary.fromString(measurementType));
        // The spinner stays visible until displayMeasurements installs an adapter.
        progressBarMeasurements.setVisibility(View.VISIBLE);
        filter = EMeasurementTimeFilter.SEVEN_DAYS;
        // The window starts at the presenter's current date for the seven-day filter; the label
        // and the button states both depend on it, so they are set after it.
        currentTime = presenter.getCurrentDate(filter);
        updateTextView();
        setupButtons();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        measurementsRecyclerView.setHasFixedSize(true);
        measurementsRecyclerView.setClickable(false);
        measurementsRecyclerView.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, which is vertical for a default
        // LinearLayoutManager.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                getContext(),
                ((LinearLayoutManager) layoutManager).getOrientation()
        );
        measurementsRecyclerView.addItemDecoration(mDividerItemDecoration);

        // The swipe callbacks read measurementsFiltered, which is first filled in onResume after
        // this view is created.
        setupSwipeItem();

        return view;
    }

    /**
     * Builds a new adapter on every call instead of updating the old one, passing a fresh Diary
     * built from measurementType and whether the current filter shrinks rows. The exceptions are
     * caught because this also runs from a posted network callback, which can arrive after unbind
     * has set the bound view fields to null.
     */
    final void displayMeasurements(List<IMeasurement> measurementList) {
        try {
            measurementsRecyclerView.setAdapter(
                    new MeasurementAdapter(
                            measurementList,
                            new Diary(EDiary.fromString(measurementType)),
                            filter.isShrunk()
                    ));
            progressBarMeasurements.setVisibility(View.INVISIBLE);
        } catch (IllegalStateException | NullPointerException e) {
            // Falls back to a fixed text when the exception carries no message.
            Log.e(TAG, e.getMessage() == null ? "Error in displaying measurements" : e.getMessage());
        }
    }

    /**
     * Enabled buttons are tinted with the primary color and disabled ones grey, so the state is
     * visible as well as enforced. getContext() must be non-null, so this only works while the
     * fragment is attached.
     */
    private void enableMeasurementNavigationButton(AppCompatImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setColorFilter(
                ContextCompat.getColor(
                        getContext(),
                        enabled
                                ? R.color.colorPrimary
                                : R.color.font_grey
                )
        );
    }

    /**
     * Shared redraw path for paging and filter changes. It refreshes the range label, filters the
     * diary's measurements to the window from currentTime to one filter step later, and shows the
     * result.
     */
    private void filterAndDisplayMeasurements() {
        updateTextView();
        measurementsFiltered = MeasurementHelper.filterMeasurementsByDate(
                currentTime,
                presenter.getNextDate(currentTime, filter),
                diary.getMeasurements()
        );
        displayMeasurements(measurementsFiltered);
    }

    /**
     * Requests the patient's measurements by patient id, stores them through the repository, then
     * refilters and redraws. A null body, as Retrofit returns for unsuccessful responses, changes
     * nothing. A failure is only logged, so the rows already shown stay in place.
     */
    private void getMeasurementsFromApi() {
        ProfessionalApiConnector.getInstance()
                .getRetrofit()
                .create(IMeasurementsAPIEndpoint.class)
                .getMeasurements(patient.getAuthentication().getPatientId())
                .enqueue(new Callback<Measurement[]>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<Measurement[]> call,
                            @NonNull Response<Measurement[]> response
                    ) {
                        if (response.body() != null) {
                            List<Measurement> remoteMeasurements = new ArrayList<>();
                            Collections.addAll(remoteMeasurements, response.body());
                            MeasurementRepository measurementRepository = new MeasurementRepository();
                            // The remote rows are merged into local storage. The screen is then
                            // rebuilt from diary.getMeasurements(), not from the response array.
                            measurementRepository.createOrUpdateRemoteMeasurements(remoteMeasurements);
                            measurementsFiltered = MeasurementHelper.filterMeasurementsByDate(
                                    currentTime,
                                    presenter.getNextDate(currentTime, filter),
                                    diary.getMeasurements()
                            );
                            // Posting to the main looper keeps the adapter swap on the UI thread,
                            // whatever thread delivered the response.
                            new Handler(Looper.getMainLooper())
                                    .post(() -> displayMeasurements(measurementsFiltered));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Measurement[]> call, @NonNull Throwable t) {
                        Log.e(TAG,
                                t.getMessage() == null
                                        ? "Error in getting remote Measurements"
                                        : t.getMessage());
                    }
                });
    }

    /**
     * Reads every stored measurement of the given type through a new repository, regardless of the
     * current window.
     */
    @NonNull
    final List<IMeasurement> getMeasurementsFromDevice(String measurementType) {
        MeasurementRepository measurementRepository = new MeasurementRepository();
        return measurementRepository.getMeasurements(measurementType);
    }

    /**
     * Pages forward one window when the presenter reports measurements after currentTime. For
     * example, with the seven-day filter, currentTime moves to getNextDate(currentTime, filter)
     * and the list is refiltered. After moving forward an earlier window exists, so the left
     * button is re-enabled; if there is no later data, only this button is disabled and greyed.
     */
    @OnClick(R.id.appCompatImageButtonRight)
    public void onNextButtonClicked(AppCompatImageButton button) {
        boolean hasNext = presenter.hasMeasurementsAfter(
                currentTime,
                diary.getDisplayableMeasurementTypes()
        );

        if (hasNext) {
            button.setEnabled(true);
            currentTime = presenter.getNextDate(currentTime, filter);
            filterAndDisplayMeasurements();
            enableMeasurementNavigationButton(appCompatImageButtonLeft, true);
        } else {
            enableMeasurementNavigationButton(button, false);
        }
    }

    /**
     * Unregistering here pairs with the register call in onResume, so filter events stop reaching
     * the fragment while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mirror of onNextButtonClicked. The check for earlier data uses the window's end,
     * getNextDate(currentTime, filter), while the new start comes from
     * getPreviousDate(currentTime, filter). After a step back, the right button is re-enabled.
     */
    @OnClick(R.id.appCompatImageButtonLeft)
    public void onPreviousButtonClicked(AppCompatImageButton button) {
        boolean hasPrevious = presenter.hasMeasurementsBefore(
                presenter.getNextDate(currentTime, filter),
                diary.getDisplayableMeasurementTypes()
        );

        if (hasPrevious) {
            button.setEnabled(true);
            currentTime = presenter.getPreviousDate(currentTime, filter);
            filterAndDisplayMeasurements();
            enableMeasurementNavigationButton(appCompatImageButtonRight, true);
        } else {
            enableMeasurementNavigationButton(button, false);
        }
    }

    /**
     * Runs on every return to the foreground. It registers for filter events, redraws the current
     * window from local data at once, and starts the remote fetch only for telemedicine patients;
     * that fetch redraws again when it answers.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        measurementsFiltered = MeasurementHelper.filterMeasurementsByDate(
                currentTime,
                presenter.getNextDate(currentTime, filter),
                diary.getMeasurements()
        );
        displayMeasurements(measurementsFiltered);

        if (patient.isRegisteredWithTelemedicine()) {
            getMeasurementsFromApi();
        }
    }


    @Override
    public void setPresenter(MeasurementsFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only disables an arrow whose direction has no measurements for the initial window; it never
     * enables one.
     */
    private void setupButtons() {
        if (!presenter.hasMeasurementsAfter(
                currentTime,
                diary.getDisplayableMeasurementTypes())) {
            enableMeasurementNavigationButton(appCompatImageButtonRight, false);
        }

        // Earlier data is looked for before the window's end, the same boundary
        // onPreviousButtonClicked uses.
        if (!presenter.hasMeasurementsBefore(
                presenter.getNextDate(currentTime, filter),
                diary.getDisplayableMeasurementTypes())) {
            enableMeasurementNavigationButton(appCompatImageButtonLeft, false);
        }
    }

    /**
     * Attaches a left-swipe delete helper to the list. Adapter positions map onto
     * measurementsFiltered in reverse: with five rows, position 1 reads index 4 and position 5
     * reads index 0, while position 0 is never swipeable.
     */
    private void setupSwipeItem() {
        ItemTouchHelper swipeToDeleteHelper =
                new ItemTouchHelper(new SwipeToDeleteCallback(getContext(), 0, ItemTouchHelper.LEFT) {
                    @Override
                    public int getSwipeDirs(RecyclerView recyclerView,
                                            RecyclerView.ViewHolder viewHolder) {
                        int position = viewHolder.getAdapterPosition();
                        if (position == 0) {
                            return 0;
                        }

                        Measurement measurement = (Measurement) measurementsFiltered
                                .get(measurementsFiltered.size() - position);
                        if (measurement != null) {
                            // A closed measurement cannot be swiped away.
                            if (measurement.isClosed()) {
                                return 0;
                            } else {
                                return super.getSwipeDirs(recyclerView, viewHolder);
                            }
                        } else {
                            return super.getSwipeDirs(recyclerView, viewHolder);
                        }
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                        // Removes the swiped measurement and its compound partners from the shown
                        // list straight away, but persists nothing until the snackbar is
                        // dismissed.
                        int position = viewHolder.getAdapterPosition();
                        MeasurementAdapter measurementAdapter = (MeasurementAdapter) measurementsRecyclerView.getAdapter();
                        Measurement measurement = (Measurement) measurementsFiltered
                                .get(measurementsFiltered.size() - position);

                        // The restore action uses each key of this SparseArray as the insert
                        // position in measurementsFiltered, so the keys act as list indexes.
                        SparseArray<Measurement> compoundMeasurements = presenter
                                .getCompoundMeasurements(measurementsFiltered, measurement);
                        for (int index = 0; index < compoundMeasurements.size(); index++) {
                            Measurement deletedMeasurement = compoundMeasurements
                                    .get(compoundMeasurements.keyAt(index));
                            // Entries are matched with equals against each deleted measurement and
                            // removed in place, and the adapter is told to redraw.
                            for (int j = 0; j < measurementsFiltered.size(); j++) {
                                if (((Measurement) measurementsFiltered.get(j)).equals(deletedMeasurement)) {
                                    measurementsFiltered.remove(j);
                                }
                                measurementAdapter.notifyDataSetChanged();
                            }
                        }

                        // The snackbar is anchored on the activity's content view, so
                        // getActivity() must be non-null when a swipe completes.
                        Snackbar snackbar = Snackbar
                                .make(getActivity().findViewById(android.R.id.content),
                                      snackbarDeleteString,
                                      Snackbar.LENGTH_LONG)
                                .setAction(snackbarRestoreString,
                                           view -> {
                                               // SparseArray keeps its keys in ascending order, so
                                               // restoring inserts at the lower index first. For
                                               // example, keys 2 and 3 insert at index 2 and then
                                               // at index 3, putting both rows back in their old
                                               // order.
                                               for (int index = 0; index < compoundMeasurements.size();
                                                    index++) {
                                                   measurementsFiltered.add(compoundMeasurements.keyAt(
                                                           index),
                                                                            compoundMeasurements.get(
                                                                                    compoundMeasurements.keyAt(
                                                                                            index)));
                                               }
                                               measurementAdapter.notifyDataSetChanged();
                                           });

                        snackbar.addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                super.onDismissed(snackbar, event);
                                // Any dismissal other than pressing restore, such as a timeout, a
                                // swipe or being replaced by another snackbar, makes the deletion
                                // permanent. The presenter receives the diary and the swiped
                                // measurement.
                                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                    //delete only if the restore action was not used
                                    presenter.deleteMeasurement(diary, measurement);
                                }
                            }
                        });
                        snackbar.show();
                    }
                });
        swipeToDeleteHelper.attachToRecyclerView(measurementsRecyclerView);
    }

    /**
     * The label text comes from the presenter, for the window's start and the current filter.
     */
    private void updateTextView() {
        textViewMeasurementRange.setText(
                presenter.getDateLabel(currentTime, filter)
        );
    }

    /**
     * EventBus calls this when a new time filter is chosen; with the default posting thread mode,
     * it runs on the posting thread. The window is reset to the presenter's current date for the
     * new filter instead of keeping the old start, and then redrawn.
     */
    @Subscribe
    public void onMeasurementTimeFilterEvent(MeasurementTimeFilterEvent event) {
        filter = event.getMeasurementTimeFilter();
        currentTime = presenter.getCurrentDate(filter);
        filterAndDisplayMeasurements();
    }
}
