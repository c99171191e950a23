/*
 * Displays one saved group of measurements. onCreate reads a diary type and a list of measurement
 * ids from the launching intent, then builds label/value rows for each value, the measuring time
 * and the source, and shows them in a list sized to its row count. The first loaded measurement
 * drives everything else. Its coordinates are reverse geocoded through the presenter, and the
 * success callback adds the location, then shows weather (stored on the measurement, or fetched
 * and saved) and the pollution and pollen buttons. onResume reloads the measurements and rebuilds
 * the feeling-factor and remark sections each time the screen returns.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.FeelingFactorHelper;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.helper.measurement.WeatherHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.measurement.adapter.MeasurementDetailListAdapter;
import de.galtarel.saniq.ui.measurement.contract.MeasurementDetailContract;
import de.galtarel.saniq.ui.measurement.di.component.DaggerMeasurementDetailActivityComponent;
import de.galtarel.saniq.ui.measurement.presenter.MeasurementDetailPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Retrofit;

/**
 * Shows the details of a previously saved measurement.
 */
public class MeasurementDetailActivity extends MeasurementBaseActivity implements MeasurementDetailContract.View {
    /**
     * Intent extra key holding the diary type name, which onCreate parses with EDiary.fromString.
     */
    public static final String DIARY_TYPE = "DIARY_TYPE";
    /**
     * Intent extra key holding the string list of measurement ids; it is passed to
     * loadMeasurements and forwarded unchanged to the edit screen.
     */
    public static final String MEASUREMENT_LIST_INTENT = "MEASUREMENT_LIST_INTENT";

    private static final String TAG = MeasurementDetailActivity.class.getName();

    /**
     * Filled by the Dagger component's inject call in onCreate.
     */
    @Inject @Named("saniq_api_connector") Retrofit retrofit;
    @BindView(R.id.diary_logo) protected ImageView diaryLogo;
    @BindView(R.id.measurement_detail_list) protected ListView measurementDetailList;
    @BindView(R.id.measurement_detail_feeling_factors) protected ListView measurementDetailFeelingFactors;
    @BindView(R.id.text_detail_feeling_factors) protected TextView textDetailFeelingFactors;
    @BindView(R.id.text_detail_remarks_caption) protected TextView textDetailRemarksCaption;
    @BindView(R.id.text_remark) protected TextView textRemark;
    @BindView(R.id.constraint_layout_weather) protected ConstraintLayout constraintLayoutWeather;
    @BindView(R.id.text_location) protected TextView textLocation;
    @BindView(R.id.text_temperature) protected TextView textTemperature;
    @BindView(R.id.text_weather_condition) protected TextView textWeatherCondition;
    @BindView(R.id.text_humidity) protected TextView textHumidity;
    @BindView(R.id.weather_icon) protected ImageView weatherIcon;
    @BindView(R.id.weather_progress_bar) protected ProgressBar weatherProgressBar;
    @BindView(R.id.show_pollution_btn)
    protected Button showPollutionButton;
    @BindView(R.id.show_pollen_btn)
    protected Button showPollenButton;
    /**
     * Created in onCreate right after injection; setPresenter can replace it.
     */
    private MeasurementDetailContract.Presenter presenter;
    private Diary diary;
    private MeasurementDetailListAdapter adapter;
    /**
     * Loaded from the intent ids in onCreate and again in onResume. Every setup step reads index
     * 0, so the list must hold at least one measurement.
     */
    private List<IMeasurement> measurements;

    /**
     * details backs the main list and grows by one row when a location arrives; feelingFactors is
     * cleared and refilled on each onResume.
     */
    private final List<Pair>
            details = new ArrayList<>(),
            feelingFactors = new ArrayList<>();

    public MeasurementDetailActivity() {
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Adds a "measured with" row only when the source is non-null and non-empty; otherwise the
     * list has no source row at all.
     */
    private void addMeasurementSource(Measurement measurement) {
        if (measurement.getSource() != null && !measurement.getSource().equals("")) {
            details.add(new Pair<>(getString(R.string.activity_measurement_detail_measured_with),
                    measurement.getSource()));
        }
    }

    /**
     * Chooses the time format by an exact locale string match. For de_DE the time is shown as
     * day.month.year with a 24-hour clock and the suffix " Uhr". Every other locale, including
     * other German variants such as de_AT, gets year/month/day with a 12-hour clock and an AM/PM
     * marker.
     */
    @NonNull private Pair getMeasurementDateTime(@NonNull IMeasurement measurement) {
        String measuredAt;
        if (getResources().getConfiguration().locale.toString().equals("de_DE")) {
            measuredAt = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")
                    .print(new DateTime(measurement.getMeasuredAt()))
                    + " Uhr";
        } else {
            measuredAt = DateTimeFormat.forPattern("yyyy/MM/dd hh:mm a")
                    .print(new DateTime(measurement.getMeasuredAt()));
        }
        return new Pair<>(getString(R.string.activity_measurement_detail_measured_at), measuredAt);
    }

    @Override public Context getContext() {
        return this;
    }

    /**
     * The label is the string resource for the measurement's value type. The value text comes from
     * the decorator DiaryHelper picks for that measurement, which adds the unit.
     */
    @NonNull private Pair getMeasurementDetail(@NonNull Diary diary, IMeasurement measurement) {
        return new Pair<>(
                getString(DiaryHelper.getMeasurementTypeString(measurement.getValueType())),
                DiaryHelper
                        .getCorrespondingMeasurementDecorator(measurement)
                        .getValueWithUnit());
    }

    /**
     * Parses the first measurement's latitude string; a non-numeric string yields null instead of
     * an exception.
     */
    @Nullable
    @Override public Double getMeasurementLatitude() {
        try {
            return Double.valueOf(((Measurement) measurements.get(0)).getLatitude());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same as the latitude getter, applied to the first measurement's longitude string.
     */
    @Nullable
    @Override public Double getMeasurementLongitude() {
        try {
            return Double.valueOf(((Measurement) measurements.get(0)).getLongitude());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Order matters here. Views must be bound before any bound field is used, and diary and
     * measurements must be set before setupMeasurementDetailList, which reads both.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_detail);
        ButterKnife.bind(this);

        // Fills the retrofit field through the members injector.
        DaggerMeasurementDetailActivityComponent.create().inject(this);
        presenter = new MeasurementDetailPresenter(this);
        presenter.start();

        // The diary type from the intent selects the logo drawable shown at the top.
        diary = new Diary(EDiary.fromString(getIntent().getStringExtra(DIARY_TYPE)));
        diaryLogo.setImageDrawable(ContextCompat.getDrawable(this,
                DiaryHelper.getDrawableResourceId(diary.getDiaryType())));
        measurements = loadMeasurements(getIntent().getStringArrayListExtra(MEASUREMENT_LIST_INTENT));

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The support action bar exists here because the toolbar was installed on the line before.
        getSupportActionBar().setTitle(getResources().getString(R.string.measurements));

        //Enables the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setupMeasurementDetailList();
    }

    /**
     * Edit and delete are offered only when the patient is not registered with telemedicine and
     * the first measurement is not closed. Menu items 0 and 1 of the inflated menu get a white
     * tint; otherwise no items are added.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if (!Patient.getInstance().isRegisteredWithTelemedicine() && !measurements.get(0).isClosed()) {
            getMenuInflater().inflate(R.menu.toolbar_edit_delete, menu);

            menu.getItem(0).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                    PorterDuff.Mode.SRC_IN);
            menu.getItem(1).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                    PorterDuff.Mode.SRC_IN);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit forwards the original id list under "EDIT_MEASUREMENT_IDS". Delete asks for
        // confirmation, then deletes every loaded measurement, shows a toast and finishes this
        // screen. Cancel only dismisses the dialog.
        switch (item.getItemId()) {
            case R.id.toolbar_edit:
                Intent i = new Intent(this, EditMeasurementActivity.class);
                i.putStringArrayListExtra("EDIT_MEASUREMENT_IDS",
                        getIntent().getStringArrayListExtra(MEASUREMENT_LIST_INTENT));
                startActivity(i);
                break;
            case R.id.toolbar_delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.delete_dialog_title);
                alertDialogBuilder.setMessage(R.string.delete_dialog_text)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            MeasurementRepository repository = new MeasurementRepository();
                            for (IMeasurement m : measurements) {
                                repository.deleteMeasurement((Measurement) m);
                            }
                            Toast.makeText(MeasurementDetailActivity.this,
                                    getString(R.string.delete_measurement_success_toast),
                                    Toast.LENGTH_SHORT).show();
                            MeasurementDetailActivity.this.finish();
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                            dialog.dismiss();
                        });
                alertDialogBuilder.create().show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets a fixed height so the list shows all rows without scrolling itself. Example: 3 rows
     * give 3 × 48 + 2 = 146 dp, which is 292 px at density 2.0. Zero rows still leave 2 dp.
     */
    private void setListViewHeight(ListView listView, int numberOfItems) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // 48 dp per list item plus 2 dp, converted to pixels
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, numberOfItems * 48 + 2.0F,
                getResources().getDisplayMetrics());

        params.height = itemHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override protected void onResume() {
        // Visibility is reset first because a previous pass may have hidden both views when there
        // were no factors.
        textDetailFeelingFactors.setVisibility(View.VISIBLE);
        measurementDetailFeelingFactors.setVisibility(View.VISIBLE);

        // empty the feeling factors array before adding the values
        feelingFactors.clear();
        measurements = super.loadMeasurements(getIntent().getStringArrayListExtra(MEASUREMENT_LIST_INTENT));
        setupMeasurementDetailFeelingFactorList((Measurement) measurements.get(0));
        setupRemarks((Measurement) measurements.get(0));
        super.onResume();
    }

    /**
     * Builds rows only for factors with a complaint level above 0. The first element of each pair
     * is the string resource id of the complaint type, and the second is the already resolved
     * level text. When no row remains, the caption and list are hidden, but the adapter and height
     * are still set.
     */
    private void setupMeasurementDetailFeelingFactorList(Measurement measurement) {
        List<FeelingFactor> feelingFactorList = measurement.getFeelingFactors();

        for (FeelingFactor feelingFactor : feelingFactorList) {
            // only show if the stored level is above 0
            if (feelingFactor.getComplaintLevel() > 0) {
                feelingFactors.add(new Pair<>(
                        FeelingFactorHelper.getFeelingFactorResourceTextId(feelingFactor.getComplaintType()),
                        getString(FeelingFactorHelper
                                .getFeelingFactorLevelResourceTextId(feelingFactor.getComplaintLevel()))));
            }
        }

        if (feelingFactors.isEmpty()) {
            textDetailFeelingFactors.setVisibility(View.GONE);
            measurementDetailFeelingFactors.setVisibility(View.GONE);
        }

        measurementDetailFeelingFactors
                .setAdapter(new MeasurementDetailListAdapter(this, R.layout.row_measurement_detail,
                        feelingFactors));
        setListViewHeight(measurementDetailFeelingFactors, feelingFactors.size());
    }

    /**
     * Adds one value row per measurement, then the time and source rows taken from the first
     * measurement only. Example: two measurements with a source give 4 rows, or 5 once a location
     * arrives. Geocoding runs only when both coordinate strings are non-null. The presenter takes
     * longitude first, then latitude.
     */
    private void setupMeasurementDetailList() {
        for (IMeasurement measurement : measurements) {
            details.add(getMeasurementDetail(diary, measurement));
        }

        // Show measurement date/time information
        details.add(getMeasurementDateTime(measurements.get(0)));

        addMeasurementSource((Measurement) measurements.get(0));

        adapter = new MeasurementDetailListAdapter(this, R.layout.row_measurement_detail, details);
        measurementDetailList.setAdapter(adapter);
        setListViewHeight(measurementDetailList, details.size());

        if (((Measurement) measurements.get(0)).getLongitude() != null
                && ((Measurement) measurements.get(0)).getLatitude() != null) {
            presenter
                    .reverseGeocode(getMeasurementLongitude(), getMeasurementLatitude(),
                            new MeasurementDetailContract.ReverseGeocodeCallback() {
                        @Override
                        public void onReverseGeocodeComplete(Address address) {
                            // A null address adds no location row, but weather and pollution setup
                            // still run. Only the failure path skips them and hides the weather
                            // area.
                            if (address != null) {
                                details.add(new Pair(getString(R.string.activity_measurement_detail_location),
                                        address.getLocality()));
                                adapter.notifyDataSetChanged();
                                setListViewHeight(measurementDetailList, details.size());
                                textLocation.setText(address.getLocality());
                            }
                            setupWeather((Measurement) measurements.get(0));
                            setupAirPollution();
                        }

                        @Override
                        public void onReverseGeocodeFailed(Throwable throwable) {
                            Log.e(getTag(), throwable.getMessage());
                            constraintLayoutWeather.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Without coordinates there is nothing to geocode or fetch weather for, so the whole
            // weather area is hidden.
            constraintLayoutWeather.setVisibility(View.GONE);
        }
    }

    /**
     * An empty description hides both caption and text. The description must be non-null, since
     * equals is called on it.
     */
    private void setupRemarks(Measurement measurement) {
        if (measurement.getDescription().equals("")) {
            textDetailRemarksCaption.setVisibility(View.GONE);
            textRemark.setVisibility(View.GONE);
        } else {
            textDetailRemarksCaption.setVisibility(View.VISIBLE);
            textRemark.setVisibility(View.VISIBLE);
            textRemark.setText(measurement.getDescription());
        }
    }

    //region [Weather & Pollen]
    private void setupAirPollution() {
        showPollutionButton.setVisibility((LicenseHelper.isSmartLicenseValid()
                || Patient.getInstance()
                .isRegisteredWithTelemedicine())
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Weather is shown only with a premium or smart license or telemedicine registration, and only
     * when neither coordinate string is exactly "0". Stored weather is displayed directly.
     * Otherwise a fetch starts. On success it receives a new primary key, is saved on the
     * measurement, and setupWeather runs again, this time taking the stored-weather branch. On
     * failure the offline icon and an error text are shown.
     */
    private void setupWeather(Measurement measurement) {
        if ((LicenseHelper.isPremiumLicenseValid()
                || LicenseHelper.isSmartLicenseValid()
                || Patient.getInstance().isRegisteredWithTelemedicine()) && !measurement.getLatitude().equals("0") && !measurement.getLongitude().equals("0")) {
            Weather savedWeather = measurement.getWeather();
            if (savedWeather != null) {
                weatherProgressBar.setVisibility(View.GONE);
                // The humidity value is followed by a literal percent sign and the localized
                // label, e.g. 60 becomes "60% " plus the label.
                textHumidity.setText(String.format("%s%% %s", savedWeather.getHumidity(), getString(R.string.humidity)));
                // Zero decimal places with rounding, e.g. 21.6 is shown as "22°".
                textTemperature.setText(String.format(Locale.getDefault(), "%.00f°", savedWeather.getTemperature()));
                textWeatherCondition.setText(String.valueOf(savedWeather.getDescription()));
                weatherIcon.setImageDrawable(WeatherHelper.getDrawableByIconCode(this, savedWeather.getIcon()));
            } else {
                // While fetching, the pollution button is hidden and the pollen button is pushed
                // down to keep its spacing. The success callback restores both.
                weatherProgressBar.setVisibility(View.VISIBLE);
                weatherIcon.setVisibility(View.INVISIBLE);
                showPollutionButton.setVisibility(View.GONE);

                // Converts 8 dp to pixels, rounded to nearest. Example: density 2.625 gives 21.5,
                // which becomes 21 px.
                int distancePx = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
                ConstraintLayout.LayoutParams lpView = (ConstraintLayout.LayoutParams) showPollenButton.getLayoutParams();
                lpView.topMargin = distancePx;
                showPollenButton.setLayoutParams(lpView);

                presenter
                        .fetchWeather(Double.valueOf(measurement.getLongitude()),
                                Double.valueOf(measurement.getLatitude()),
                                new MeasurementDetailContract.FetchWeatherCallback() {
                            @Override
                            public void onFailure() {
                                weatherProgressBar.setVisibility(View.GONE);
                                weatherIcon.setVisibility(View.VISIBLE);
                                weatherIcon.setImageResource(R.drawable.ic_offline);
                                textHumidity.setText(getString(R.string.weather_error));
                                textWeatherCondition.setText(getString(R.string.weather_error));
                            }

                            @Override
                            public void onSuccess(Weather weather) {
                                weather.setId(AutoIncrementer.getNextPrimaryKey(Weather.class));
                                measurement.setWeather(weather);
                                measurement.save();
                                weatherIcon.setVisibility(View.VISIBLE);
                                setupAirPollution();
                                lpView.topMargin = 0;
                                showPollenButton.setLayoutParams(lpView);
                                setupWeather(measurement);
                            }
                        });
            }
            // Runs in both branches, so the pollen button is hidden whenever the presenter reports
            // no pollen flight for this measurement.
            if (!presenter.hasPollenFlight(measurement)) {
                showPollenButton.setVisibility(View.GONE);
            }

        } else {
            constraintLayoutWeather.setVisibility(View.GONE);
        }
    }
    //endregion

    @OnClick(R.id.show_pollen_btn)
    public void onShowPollenButtonClicked() {
        // The pollen screen receives only the first measurement's id.
        Intent openPollenDispersalIntent = new Intent(this, PollenDispersalActivity.class);
        openPollenDispersalIntent.putExtra("MEASUREMENT_ID", measurements.get(0).getId());
        startActivity(openPollenDispersalIntent);
    }

    @OnClick(R.id.show_pollution_btn)
    public void onShowPollutionButtonClicked() {
        // The air pollution screen likewise receives only the first measurement's id.
        Intent openMapsIntent = new Intent(this, AirPollutionActivity.class);
        openMapsIntent
                .putExtra("MEASUREMENT_ID", measurements.get(0).getId());
        startActivity(openMapsIntent);
    }

    @Override public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override public void setPresenter(@NonNull MeasurementDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
