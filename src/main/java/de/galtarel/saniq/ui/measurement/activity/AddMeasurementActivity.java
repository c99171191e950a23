/*
 * Lets the user enter numeric measurement values for the diary type named in the launching intent,
 * choose when they were taken, and attach complaint levels and a free-text description before
 * saving. onCreate reads the intent and builds one input field per measurement type of the diary
 * through an Rx chain that fills both the view container and the shared measurementInputFields
 * list; values sent by a measuring device are written into those fields once they exist. Saving
 * validates the fields with a rule for the diary type, turns each filled field into a Measurement,
 * fetches location and weather for some types, and hands each one to the presenter. Complaint
 * levels come in as EventBus LevelEvents and update the shared complaints list.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.EMeasurement;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.validation.Validator;
import de.galtarel.saniq.model.validation.measurement.BloodPressureRule;
import de.galtarel.saniq.model.validation.measurement.Fev1Rule;
import de.galtarel.saniq.model.validation.measurement.GlucoseRule;
import de.galtarel.saniq.model.validation.measurement.MeasurementRule;
import de.galtarel.saniq.model.validation.measurement.PefRule;
import de.galtarel.saniq.model.validation.measurement.PulseRule;
import de.galtarel.saniq.model.validation.measurement.Spo2Rule;
import de.galtarel.saniq.model.validation.measurement.WeightRule;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.measurement.adapter.AdditionalComplaintsAdapter;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;
import de.galtarel.saniq.ui.measurement.contract.AddMeasurementContract;
import de.galtarel.saniq.ui.measurement.event.additional_complaint.LevelEvent;
import de.galtarel.saniq.ui.measurement.presenter.AddMeasurementPresenter;
import de.galtarel.saniq.ui.measurement.service.LocationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This activity enables the user to add measurements.
 */

public class AddMeasurementActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, AddMeasurementContract.View {

    /**
     * Shown when saving starts and hidden through the second callback given to validateRules.
     */
    @BindView(R.id.progressSave)
    protected ProgressBar progressSave;
    /**
     * Shows measuredDateTime as "dd. MMM yyyy HH:mm" and is refreshed after each date or time
     * pick.
     */
    @BindView(R.id.datetime_textview)
    protected TextView dateTimeTextView;
    @BindView(R.id.scrollView)
    protected NestedScrollView scrollView;
    /**
     * Its checked state decides whether the complaint list is visible.
     */
    @BindView(R.id.check_additional_complaints)
    protected CheckBox checkAdditionalComplaints;
    @BindView(R.id.additional_complaints_recyclerview)
    protected RecyclerView additionalComplaintsRecyclerView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Hidden when values come from a device, so the date cannot be changed for them.
     */
    @BindView(R.id.set_custom_date)
    protected Button setCustomDateButton;
    /**
     * Its text becomes the description of every measurement saved from this screen.
     */
    @BindView(R.id.additional_custom_complaint_et)
    protected EditText additionalCustomComplaints;
    /**
     * Receives the generated input fields in the order of the diary's measurement types.
     */
    @BindView(R.id.add_measurement_fields_container)
    protected LinearLayout addMeasurementFieldsContainer;


    /**
     * Boolean extra; when true, handleIntent reads the other device extras and hides the custom
     * date button.
     */
    public static final String ADD_NEW_VALUE_FROM_DEVICE = "ADD_NEW_VALUE_FROM_DEVICE";
    /**
     * String extra that replaces the manual default in source.
     */
    public static final String ADD_NEW_VALUE_FROM_DEVICE_SOURCE = "ADD_NEW_VALUE_FROM_DEVICE_SOURCE";
    /**
     * PEF and FEV values are only used when both extras are present.
     */
    public static final String ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE = "ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE";
    public static final String ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE = "ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE";
    /**
     * Weight extra is handled on its own, apart from the PEF and FEV pair.
     */
    public static final String ADD_NEW_VALUE_FROM_DEVICE_WEIGHT = "ADD_NEW_VALUE_FROM_DEVICE_WEIGHT";
    /**
     * Extra key on the LocationService intent that carries the id of a measurement saved without a
     * location.
     */
    public static final String SERVICE_MEASUREMENT_ID = "MEASUREMENT_ID";

    /**
     * Every field built for this screen, in diary order; an extra PEF or FEV1 field for device
     * values is appended here but never added to the container. Validation rules, type lookups and
     * saving all read this one list.
     */
    private final List<MeasurementInputField> measurementInputFields = new ArrayList<>();
    /**
     * Complaint entries shared with the adapter; each entry is attached to every saved
     * measurement.
     */
    private List<FeelingFactor> complaints;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Starts as the manual source string in onCreate and is replaced by the device source extra
     * when present.
     */
    private String source;
    /**
     * Created in handleIntent; its diary type picks the validation rule and the fields to build.
     */
    private Diary diary;

    /**
     * Starts at creation time; after a date or time pick the seconds are set to 0.
     */
    @NonNull
    private DateTime measuredDateTime = DateTime.now();

    /**
     * Created in onCreate and replaceable through setPresenter.
     */
    private AddMeasurementContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_measurement);
        ButterKnife.bind(this);
        // Registration lets onLevelEvent receive complaint levels; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Must exist before setupAdditionalComplaints, which asks it for the complaint entries,
        // and before onResume starts it.
        presenter = new AddMeasurementPresenter(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.add_measurement);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Set before handleIntent so a device source extra can override it.
        source = getString(R.string.source_manual);

        // We need to check if the input fields are inserted by an outside device
        // (e.g. app with measuring device receives a new value from the measuring device,
        // the value should be pre-filled in the measuring fields).
        handleIntent(getIntent());
        // The dialogs start from measuredDateTime, which is still the creation time here.
        setupMeasurementDate();
        setupAdditionalComplaints();
        setupScrollListener();
    }

    // Validation rule for the inputtet values
    private void addValidationRules(@NonNull Validator validator) {
        // Each listed diary type maps to a rule over the same shared field list; a type without a
        // case leaves this null, and then no measurement rule is added.
        MeasurementRule measurementRule = null;

        switch (diary.getDiaryType()) {
            case BLOOD_PRESSURE:
                measurementRule = new BloodPressureRule(measurementInputFields);
                break;
            case PULSE:
                measurementRule = new PulseRule(measurementInputFields);
                break;
            case GLUCOSE:
                measurementRule = new GlucoseRule(measurementInputFields);
                break;
            case WEIGHT:
                measurementRule = new WeightRule(measurementInputFields);
                break;
            case PEF:
                measurementRule = new PefRule(measurementInputFields);
                break;
            case FEV1:
                measurementRule = new Fev1Rule(measurementInputFields);
                break;
            case SPO2:
                measurementRule = new Spo2Rule(measurementInputFields);
                break;
        }

        if (measurementRule != null) {
            validator.addValidationRule(measurementRule);
        }
    }

    @NonNull
    private Observable<List<MeasurementInputField>> buildMeasurementFields(@NonNull Diary diary) {
        // Hint lookup runs on a computation thread, while creating views and adding them to the
        // list and container switch to the main thread, where views must be touched. Nothing is
        // built until handleIntent subscribes.
        return Observable
                .from(diary.getMeasurementTypes())
                .observeOn(Schedulers.computation())
                .map(measurementType -> new Pair<>(measurementType, DiaryHelper.getFieldHintResourceId(measurementType)))
                .observeOn(AndroidSchedulers.mainThread())
                .map(pair -> buildMeasurementInputField(pair.first, pair.second))
                .map(inputField -> {
                    measurementInputFields.add(inputField);
                    return inputField;
                })
                .map(inputField -> {
                    addMeasurementFieldsContainer.addView(inputField);
                    return inputField;
                })
                .toList()
                .map(inputFields -> {
                    // After toList has gathered all fields, the first one gets focus so typing
                    // starts at the first value.
                    inputFields.get(0).getEditText().requestFocus();
                    return inputFields;
                });
    }

    private void handleIntent(Intent intent) {
        // The "MEASURMENTS_TYPE" string extra names the diary, and EDiary.fromString turns it into
        // the type.
        EDiary eDiary = EDiary.fromString(intent.getStringExtra("MEASURMENTS_TYPE"));
        this.diary = new Diary(eDiary);

        // Only the field chain is set up here; each branch below subscribes to it to create the
        // fields.
        Observable<List<MeasurementInputField>> fields = buildMeasurementFields(diary);

        if (intent.getBooleanExtra(ADD_NEW_VALUE_FROM_DEVICE, false)) {

            final String pefMeasurementString;
            final String fevMeasurementString;

            final String weightMeasurementString;

            // PEF and FEV prefill needs both values; with only one of them neither is filled.
            if (intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE) != null &&
                    intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE) != null) {
                pefMeasurementString = intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE);
                fevMeasurementString = intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE);

                fields.subscribe(
                        inputFields -> {
                            // A PEF diary gets an extra FEV1 field and any other diary an extra
                            // PEF field, so both values have a field to land in; the extra field
                            // lives only in measurementInputFields.
                            if (diary.getDiaryType().equals(EDiary.PEF)) {
                                // Build FEV1 MeasurementInputField
                                measurementInputFields.add(
                                        buildMeasurementInputField(EDiary.FEV1.toString(),
                                                DiaryHelper.getFieldHintResourceId(EDiary.FEV1.toString())));

                            } else {
                                // Build PEF MeasurementInputField
                                measurementInputFields.add(
                                        buildMeasurementInputField(EDiary.PEF.toString(),
                                                DiaryHelper.getFieldHintResourceId(EDiary.PEF.toString())));
                            }

                            // We need to check in every case which fields we have to fill
                            getMeasurementInputFieldByType(EDiary.PEF.toString())
                                    .subscribe(measurementInputField -> measurementInputField.getEditText().setText(pefMeasurementString),
                                            Throwable::printStackTrace);

                            // Each lookup emits an error when no field matches, which is printed
                            // instead of failing the screen.
                            getMeasurementInputFieldByType(EDiary.FEV1.toString())
                                    .subscribe(measurementInputField -> measurementInputField.getEditText().setText(fevMeasurementString),
                                            Throwable::printStackTrace);
                        }
                );
            }

            // Weight is written only after the field chain has produced its fields, so the lookup
            // can find the WEIGHT field.
            if (intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_WEIGHT) != null) {
                weightMeasurementString = intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_WEIGHT);

                fields.subscribe(
                        fieldList -> getMeasurementInputFieldByType(EDiary.WEIGHT.toString())
                            .subscribe(inputField -> inputField.getEditText().setText(weightMeasurementString), Throwable::printStackTrace)
                );
            }

            // For smart devices we have not the ability to edit the measured time
            setCustomDateButton.setVisibility(View.GONE);
            // The source extra labels every measurement saved from this device entry.
            source = intent.getExtras().getString(ADD_NEW_VALUE_FROM_DEVICE_SOURCE);
        } else {
            // Manual entry subscribes only to trigger building the empty fields.
            fields.subscribe();
        }
    }

    @NonNull
    private Observable<MeasurementInputField> getMeasurementInputFieldByType(String measurementInputType) {
        // Matches the measurement type case-insensitively; first() emits the first match or an
        // error when none exists, so callers pass an error handler.
        return Observable
                .from(measurementInputFields) // get measurementInputFields
                .filter(measurementInputField -> measurementInputField
                        .getMeasurementType()
                        .equalsIgnoreCase(measurementInputType))
                .first();
    }

    private MeasurementInputField buildMeasurementInputField(String type, int hint) {
        // Builds a single-line decimal number field limited to 6 characters, so "123.45" fits but
        // "1234.56" does not.
        EditText measurementMeasurementValue = new EditText(this);
        // Generated ids keep the dynamically created views distinct from one another.
        measurementMeasurementValue.setId(View.generateViewId());
        measurementMeasurementValue.setHint(hint);
        measurementMeasurementValue.setMaxLines(1);
        measurementMeasurementValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        measurementMeasurementValue.setFocusableInTouchMode(true);
        measurementMeasurementValue.setSingleLine(true);
        measurementMeasurementValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measurementMeasurementValue.setHintTextColor(ContextCompat.getColor(this, android.R.color.black));
        measurementMeasurementValue.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        measurementMeasurementValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The EditText is wrapped in a MeasurementInputField that carries the measurement type.
        MeasurementInputField inputField = new MeasurementInputField(this, measurementMeasurementValue);
        inputField.setId(View.generateViewId());
        LinearLayout.LayoutParams inputFieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin is the display density cast to int and times 16, so a density of 3.0 gives 48
        // pixels.
        inputFieldParams.setMargins(0, (int) getResources().getDisplayMetrics().density * 16, 0, 0);
        inputField.setLayoutParams(inputFieldParams);
        // The type set here is what lookups, validation rules and createMeasurementFromField read.
        inputField.setMeasurementType(type);
        return inputField;
    }

    /**
     * Linear scan that returns the index of the first complaint with an equal type, or -1 when
     * none matches.
     */
    private int findIndexOfComplaintType(String complaintType) {
        for (int i = 0; i < complaints.size(); i++) {
            if (complaintType.equals(complaints.get(i).getComplaintType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only these five value types, compared case-insensitively, trigger a location and weather
     * fetch; all others are saved directly.
     */
    private boolean needsLocation(@NonNull Measurement measurement) {
        String type = measurement.getValueType();
        return type.equalsIgnoreCase(EMeasurement.PEF.toString()) ||
                type.equalsIgnoreCase(EMeasurement.FEV1.toString()) ||
                type.equalsIgnoreCase(EMeasurement.BLOOD_PRESSURE_SYSTOLIC.toString()) ||
                type.equalsIgnoreCase(EMeasurement.BLOOD_PRESSURE_DIASTOLIC.toString()) ||
                type.equalsIgnoreCase(EMeasurement.SPO2.toString());
    }

    /**
     * A null location leaves the coordinates untouched; otherwise latitude and longitude are
     * stored as strings, such as 52.52 becoming "52.52".
     */
    final void setLocationForMeasurement(@NonNull Measurement foundMeasurement, @Nullable Location location) {
        if (location != null) {
            foundMeasurement.setLatitude(String.valueOf(location.getLatitude()));
            foundMeasurement.setLongitude(String.valueOf(location.getLongitude()));
        }
    }

    private void setupAdditionalComplaints() {
        // The adapter gets this same list, so a level change made in onLevelEvent shows after the
        // adapter is notified.
        complaints = presenter.generateAdditionalComplaintEntries("heart");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        additionalComplaintsRecyclerView.setHasFixedSize(true);
        additionalComplaintsRecyclerView.setNestedScrollingEnabled(false);
        additionalComplaintsRecyclerView.setNestedScrollingEnabled(false);
        additionalComplaintsRecyclerView.setLayoutManager(linearLayoutManager);
        additionalComplaintsRecyclerView.setAdapter(new AdditionalComplaintsAdapter(complaints));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(additionalComplaintsRecyclerView.getContext(), linearLayoutManager.getOrientation());
        additionalComplaintsRecyclerView.addItemDecoration(dividerItemDecoration);
        // The list stays hidden until the checkbox is checked.
        showAdditionalComplaints(false);
    }

    private void setupMeasurementDate() {
        dateTimeTextView.setText(measuredDateTime.toString("dd. MMM yyyy HH:mm"));
        // Joda months run 1 to 12 but the picker's run 0 to 11, so March (3) is passed as 2.
        datePickerDialog = new DatePickerDialog(this, this, measuredDateTime.getYear(), measuredDateTime.getMonthOfYear() - 1, measuredDateTime.getDayOfMonth());
        // The maximum date is the present moment, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // The last argument turns on the 24-hour clock.
        timePickerDialog = new TimePickerDialog(this, this, measuredDateTime.getHourOfDay(), measuredDateTime.getMinuteOfHour(), true);
    }

    private void setupScrollListener() {
        // Any scroll of the form hides the soft keyboard.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> ActivityHelper.hideKeyboard(this));
    }

    private void showAdditionalComplaints(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;

        // The null check guards the call in case the view is not bound.
        if (additionalComplaintsRecyclerView != null) {
            additionalComplaintsRecyclerView.setVisibility(visibility);
        }
    }

    @Override
    public Context getContext() {
        // The activity serves as the Android context the presenter asks for through the view
        // contract.
        return this;
    }

    @OnClick(R.id.check_additional_complaints)
    public void onCheckAdditionalComplaintsClicked(@NonNull CheckBox sender) {
        // The keyboard is hidden first so the complaint list is not covered when it appears.
        ActivityHelper.hideKeyboard(this);
        showAdditionalComplaints(sender.isChecked());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the save item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        datePickerDialog.dismiss();
        // The picker's 0-based month gets 1 added, the current hour and minute are kept, and the
        // seconds are reset to 0.
        measuredDateTime = new DateTime(year, monthOfYear + 1, dayOfMonth,
                measuredDateTime.getHourOfDay(), measuredDateTime.getMinuteOfHour(), 0);
        dateTimeTextView.setText(measuredDateTime.toString("dd. MMM yyyy HH:mm"));
        // Choosing a date leads straight to the time picker, so a custom date is always followed
        // by a time choice.
        timePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLevelEvent(@NonNull LevelEvent event) {
        // Finds the complaint by type in the shared list and stores the new level on it.
        complaints.get(findIndexOfComplaintType(event.getAdditionalComplaint().getComplaintType())).setComplaintLevel(event.getLevel());
        if (additionalComplaintsRecyclerView != null) {
            // Rebinds the whole list so the changed level is shown.
            additionalComplaintsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The save item starts validation; any other item, such as home-up, goes back.
        if (item.getItemId() == R.id.toolbar_save) {
            scrollView.scrollTo(0, 0);
            showProgress(true);

            // One timestamp, with date, space and 24-hour time with seconds, is shared by every
            // measurement from this save.
            final String measuredAt = measuredDateTime.toString("yyyy-MM-dd' 'HH:mm:ss");
            final Validator validator = new Validator();
            addValidationRules(validator);
            // The first callback builds and saves measurements; the second only hides the progress
            // bar.
            validator.validateRules(() -> {
                for (MeasurementInputField inputField : measurementInputFields) {
                    // Empty fields are skipped, so only the values the user filled in are saved.
                    if (!inputField.getEditText().getText().toString().isEmpty()) {
                        final Measurement measurement = createMeasurementFromField(
                                inputField.getEditText(),
                                additionalCustomComplaints,
                                source,
                                inputField.getMeasurementType(),
                                measuredAt,
                                complaints);

                        // When we have a measurement which need a location or a weather value,
                        // we need to handle this case
                        if (needsLocation(measurement)) {
                            presenter.fetchLocationAndWeather(new AddMeasurementContract.FetchLocationAndWeatherCallback() {
                                @Override
                                public void onLocationSuccess(@Nullable Location location) {
                                    setLocationForMeasurement(measurement, location);
                                    saveMeasurement(measurement);
                                }

                                @Override
                                public void onLocationAndWeatherSuccess(@Nullable Location location, @Nullable Weather weather) {
                                    setLocationForMeasurement(measurement, location);
                                    // The weather record gets the next primary key from
                                    // AutoIncrementer before it is attached.
                                    weather.setId(AutoIncrementer.getNextPrimaryKey(Weather.class));
                                    measurement.setWeather(weather);

                                    saveMeasurement(measurement);
                                }

                                @Override
                                public void onLocationFailed(Exception e) {
                                    // Without a location the measurement is still saved, keeping
                                    // its "0" coordinates and no weather; LocationService adds
                                    // the location once a fix comes in.
                                    Log.e(getClass().getName(), e.getMessage());
                                    saveMeasurement(measurement);
                                    // The saved measurement's id travels in the service intent
                                    // under SERVICE_MEASUREMENT_ID.
                                    startService(new Intent(AddMeasurementActivity.this, LocationService.class)
                                            .putExtra(SERVICE_MEASUREMENT_ID, measurement.getId()));
                                }
                            });
                        } else {
                            // Measurements without location or weather values can be
                            // be save directly.
                            saveMeasurement(measurement);
                        }
                    }
                }
            }, () -> showProgress(false));
        } else {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is started on each resume, including the first one after onCreate.
        presenter.start();
    }

    @OnClick(R.id.set_custom_date)
    public void onSetCustomDateButtonClicked() {
        datePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        measuredDateTime = new DateTime(measuredDateTime.getYear(), measuredDateTime.getMonthOfYear(),
                measuredDateTime.getDayOfMonth(), hourOfDay, minute, 0);
        timePickerDialog.dismiss();
        dateTimeTextView.setText(measuredDateTime.toString("dd. MMM yyyy HH:mm"));
    }

    @Override
    public void saveMeasurement(Measurement measurement) {
        // The presenter stores the measurement locally and passes the stored one to this callback;
        // for telemedicine patients it is also sent remotely, and the activity finishes whether
        // that succeeds or fails.
        presenter.createMeasurement(measurement, foundMeasurement -> {
            if (Patient.getInstance().isRegisteredWithTelemedicine()) {
                presenter.createRemoteMeasurement(foundMeasurement, new AddMeasurementContract.CreateRemoteMeasurementCallback() {
                    @Override
                    public void onSuccess(Measurement measurement) {
                        finish();
                        // The toast is posted on the main looper 1000 ms after finish, and only
                        // after a successful remote save.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(AddMeasurementActivity.this, getString(R.string.measurement_saved), Toast.LENGTH_SHORT).show(), 1000);

                    }

                    @Override
                    public void onFailed() {
                        finish();
                    }
                });
            } else {
                finish();
                // Without telemedicine the local save alone closes the screen and shows the
                // delayed toast.
                new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(AddMeasurementActivity.this, getString(R.string.measurement_saved), Toast.LENGTH_SHORT).show(), 1000);
            }
        });
    }

    @Override
    public void setPresenter(AddMeasurementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean show) {
        progressSave.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private Measurement createMeasurementFromField(@NonNull EditText measurementEditText, @NonNull EditText additionalCustomComplaintsEditText,
                                                   String source, String measurementType, String measuredAt, List<FeelingFactor> complaints) {
        // The field text is parsed as a double, so "72.5" becomes 72.5; coordinates start as "0"
        // and the last argument is null.
        Measurement foundMeasurement = new Measurement(Double.parseDouble(
                measurementEditText.getText().toString()), measurementType, measuredAt, "0", "0", null);

        foundMeasurement.setSource(source);
        // The same free-text description is set on every measurement from this save.
        foundMeasurement.setDescription(additionalCustomComplaintsEditText.getText().toString());

        // All complaint entries are attached whether or not the complaint list was shown.
        for (FeelingFactor facor : complaints) {
            foundMeasurement.addFeelingFactor(facor);
        }

        return foundMeasurement;
    }
}
