/*
 * Robolectric tests that drive the diary screens and check what they show and what reaches the
 * measurement and reminder repositories. Before each test, setUp resets the Patient singleton,
 * saves a fixed patient and makes RxJava's computation scheduler run work in place; tearDown
 * closes what the shared AddMeasurementTest helpers opened and resets the hooks. Each test stores
 * readings through the repository, starts an activity with intent extras, forces the lists to lay
 * out so their rows exist, and then asserts on rows, chart data, dialogs, alarms or notifications.
 * Tests that reach the server wait until the OkHttp dispatcher has no running calls before
 * asserting.
 */
package de.galtarel.saniq.ui.measurement;

import static de.galtarel.saniq.ui.measurement.AddMeasurementTest.closeAll;
import static de.galtarel.saniq.ui.measurement.AddMeasurementTest.idle;
import static de.galtarel.saniq.ui.measurement.AddMeasurementTest.launch;
import static de.galtarel.saniq.ui.measurement.AddMeasurementTest.start;
import static de.galtarel.saniq.ui.measurement.AddMeasurementTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.helper.TelemedicalHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.finding.FindingsTest;
import de.galtarel.saniq.ui.measurement.activity.AirPollutionActivity;
import de.galtarel.saniq.ui.measurement.activity.EditMeasurementActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementDetailActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementRemindersActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementsActivity;
import de.galtarel.saniq.ui.measurement.activity.PollenDispersalActivity;
import de.galtarel.saniq.ui.measurement.component.CircleDisplay;
import de.galtarel.saniq.ui.measurement.fragment.AddMeasurementButtonFragment;
import de.galtarel.saniq.ui.measurement.fragment.MeasurementsFragment;
import de.galtarel.saniq.ui.measurement.receiver.MeasurementAlarmReceiver;
import de.galtarel.saniq.ui.measurement.service.MeasurementAlarmIntentService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.SaniQServer;

/**
 * The diaries through their screens: the chart and list of a diary with its time windows, a
 * reading's details with editing and deleting, the weather, pollen and air at a reading, and the
 * daily measurement reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementDiaryTest {

    /**
     * The Robolectric application, used to build intents, read strings and preferences, and get
     * the alarm and notification system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The static singleton field is cleared by reflection, so the next getInstance call cannot
        // hand back the patient an earlier test left behind.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Patient patient = Patient.getInstance();
        patient.setGender(EGender.MALE);
        // Thirty years and one day back makes the patient 30 whatever the time of day. The PEF
        // chart's limit lines in the first test are asserted against this male, 180 size patient.
        patient.setBirthDate(DateTime.now().minusYears(30).minusDays(1).toDate());
        patient.setSize(180);
        patient.save();
        // Work scheduled on the computation scheduler now runs synchronously on the calling
        // thread, so results are in place when a test asserts. tearDown resets this, so it does
        // not carry into other tests.
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Activities are closed before the Rx hooks are reset, so nothing torn down with them runs
        // on a default scheduler.
        closeAll();
        RxJavaHooks.reset();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. Exactly 1080 px
     * wide and at most 4000 px high is enough to bind the chart row and the few reading rows these
     * tests use, so getChildAt does not return null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Persists one reading with an empty remark, its time formatted as "yyyy-MM-dd HH:mm:ss". The
     * measurement is returned so callers can take its id for detail and air pollution intents.
     */
    private static Measurement store(String type, double value, DateTime at, String latitude, String longitude) {
        Measurement measurement = new Measurement(value, type, at.toString("yyyy-MM-dd HH:mm:ss"), latitude, longitude, "");
        new MeasurementRepository().createMeasurement(measurement);
        return measurement;
    }

    /** Clicks and lets ButterKnife's one-click-per-frame guard clear. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Reads the shown text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void diaryChartsListsAndPagesItsReadings() {
        DateTime now = DateTime.now();
        store("pef", 400, now.minusDays(1), "0", "0");
        store("pef", 350, now.minusDays(2), "0", "0");
        store("pef", 290, now.minusDays(3), "0", "0");
        store("pef", 300, now.minusDays(20), "0", "0");
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.PEF);
        MeasurementsActivity activity = start(MeasurementsActivity.class, intent);
        idle();
        RecyclerView list = activity.findViewById(R.id.f_lastvalues_lastvaluelist);
        layout(list);

        // the last 7 days: the chart and one row per reading
        assertEquals(4, list.getAdapter().getItemCount());
        LineChart chart = list.getChildAt(0).findViewById(R.id.linechart);
        // The chart's first data set has one entry per reading in the window, so the 20-day
        // reading is left out.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        // predicted 612 l/min: normal from 80 %, critical from 60 %
        assertEquals("Normal: 490 l/min", chart.getAxisLeft().getLimitLines().get(0).getLabel());
        assertEquals("Critical: 367 l/min", chart.getAxisLeft().getLimitLines().get(1).getLabel());
        List<String> values = new ArrayList<>();
        // The loop starts at 1 to skip the chart row. Values are collected rather than checked by
        // position, so the rows' order does not matter.
        for (int i = 1; i < 4; i++) {
            View row = list.getChildAt(i);
            values.add(text(row, R.id.pressure_systolic));
            // 290 divided by 612 is about 0.47, below the critical 60 % line, so only this row's
            // circle must carry the danger colour.
            if (text(row, R.id.pressure_systolic).equals("290 l/min")) {
                // 47 % of the predicted value: the danger zone
                assertEquals(ContextCompat.getColor(context, R.color.zone_danger),
                        ((CircleDisplay) row.findViewById(R.id.historylist_personalsituation)).getColor());
            }
        }
        assertTrue(values.contains("400 l/min") && values.contains("350 l/min") && values.contains("290 l/min"));

        // two weeks back the older reading shows
        click(activity.findViewById(R.id.appCompatImageButtonLeft));
        // Each left button steps the window back. Two steps reach the window that holds the
        // reading from 20 days ago.
        click(activity.findViewById(R.id.appCompatImageButtonLeft));
        layout(list);
        // Two items: the chart row and the single older reading.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("300 l/min", text(list.getChildAt(1), R.id.pressure_systolic));

        // the 30-day window holds all four
        shadowOf(activity).clickMenuItem(R.id.toolbar_measurements_filter_thirty_days);
        // Switching the filter rebinds the list, so it is laid out again before its rows are read.
        layout(list);
        // Five items: the chart row plus all four readings.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** Swipes the row to the left, as the list's touch helper reports it. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // The touch helper is looked up among the list's item decorations, where ItemTouchHelper
        // adds itself when it is attached. Its private callback is read by reflection, and
        // onSwiped is called directly, so no touch events need to be simulated.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
            }
        }
        // The looper is idled so the removal and the snackbar it raises are in place before the
        // caller asserts.
        idle();
    }

    @Test
    public void aSwipedReadingIsDeletedUnlessUndone() throws Exception {
        store("weight", 72, DateTime.now().minusDays(1), "0", "0");
        store("weight", 73, DateTime.now().minusDays(2), "0", "0");
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.WEIGHT);
        MeasurementsActivity activity = start(MeasurementsActivity.class, intent);
        idle();
        RecyclerView list = activity.findViewById(R.id.f_lastvalues_lastvaluelist);
        layout(list);
        assertEquals("72.0 kg", text(list.getChildAt(1), R.id.pressure_systolic));

        swipe(list, 1);
        // After the swipe the list shows the chart and the 73 kg row only.
        assertEquals(2, list.getAdapter().getItemCount());
        click(activity.findViewById(android.support.design.R.id.snackbar_action));
        // The snackbar's undo action brings the row back, so the count is again three.
        assertEquals(3, list.getAdapter().getItemCount());

        swipe(list, 1);
        // The second swipe is not undone. Idling the main looper for ten seconds lets the snackbar
        // run out, after which the repository must hold only the 73 kg reading.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, new MeasurementRepository().getMeasurements("weight").size());
        assertEquals(73, new MeasurementRepository().getMeasurements("weight").get(0).getValue(), 0);
    }

    @Test
    public void theBloodPressureDiaryKeepsItsRowsAfterThePull() throws Exception {
        // Registering with telemedicine makes the diary pull readings from the server when it
        // opens.
        FindingsTest.registerWithTelemedicine();
        store("blood_pressure_systolic", 125, DateTime.now().minusDays(1), "0", "0");
        store("blood_pressure_diastolic", 82, DateTime.now().minusDays(1), "0", "0");
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.BLOOD_PRESSURE);
        RecyclerView list = start(MeasurementsActivity.class, intent).findViewById(R.id.f_lastvalues_lastvaluelist);
        // A systolic and a diastolic value stored at the same time form one row, so two items are
        // the chart plus that reading.
        assertEquals(2, list.getAdapter().getItemCount());

        // the pull from the server has landed once its call is answered
        OkHttpClient client = (OkHttpClient) ProfessionalApiConnector.getInstance().getRetrofit().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theBloodPressureChartLabelsEveryIndexOfItsLongestLine() {
        DateTime now = DateTime.now();
        store("blood_pressure_systolic", 125, now.minusDays(2), "0", "0");
        store("blood_pressure_diastolic", 82, now.minusDays(2), "0", "0");
        // the second reading has no diastolic value yet
        store("blood_pressure_systolic", 131, now.minusDays(1), "0", "0");
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.BLOOD_PRESSURE);
        MeasurementsActivity activity = start(MeasurementsActivity.class, intent);
        idle();
        RecyclerView list = activity.findViewById(R.id.f_lastvalues_lastvaluelist);
        layout(list);
        XAxis xAxis = ((LineChart) list.getChildAt(0).findViewById(R.id.linechart)).getXAxis();
        assertFalse("no label at x = 1", xAxis.getValueFormatter().getFormattedValue(1, xAxis).isEmpty());

        // once paired, both lines run over the same x values 0 and 1
        store("blood_pressure_diastolic", 86, now.minusDays(1), "0", "0");
        shadowOf(activity).clickMenuItem(R.id.toolbar_measurements_filter_seven_days);
        layout(list);
        // The chart is fetched again after the reload because the chart row has been rebound.
        LineData data = ((LineChart) list.getChildAt(0).findViewById(R.id.linechart)).getData();
        assertEquals(2, data.getDataSetCount());
        for (LineDataSet line : data.getDataSets()) {
            assertEquals(2, line.getEntryCount());
            // Each line's entries sit at the same x positions 0 and 1, so both values of a reading
            // line up.
            assertEquals(0, line.getEntryForIndex(0).getX(), 0);
            assertEquals(1, line.getEntryForIndex(1).getX(), 0);
        }
    }

    @Test
    public void theFev1ChartDrawsTheCentresZoneOnceAfterAnUndo() throws Exception {
        // The patient is registered and fetched from the server first. The wait ends once the
        // fetched zones are stored, so the diary can read the centre's FEV1 zone when it opens.
        FindingsTest.registerWithTelemedicine();
        TelemedicalHelper.fetchPatient(Patient.getInstance().getAuthentication().getPatientId(), null);
        waitFor(() -> !Patient.getInstance().getZones().isEmpty());
        store("fev1", 2.4, DateTime.now().minusDays(1), "0", "0");
        store("fev1", 2.2, DateTime.now().minusDays(2), "0", "0");
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.FEV1);
        MeasurementsActivity activity = start(MeasurementsActivity.class, intent);
        OkHttpClient client = (OkHttpClient) ProfessionalApiConnector.getInstance().getRetrofit().callFactory();
        // The diary starts server calls of its own when it opens. Waiting until none run keeps the
        // chart from being rebound after the assertions.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        RecyclerView list = activity.findViewById(R.id.f_lastvalues_lastvaluelist);
        layout(list);
        // the centre's zone "FEV1": normal from 70 % of 2.9 l/s
        LineChart chart = list.getChildAt(0).findViewById(R.id.linechart);
        // 70 % of 2.9 is 2.03, which is the label of the first limit line.
        assertEquals("Normal: 2.03 l/s", chart.getAxisLeft().getLimitLines().get(0).getLabel());

        // a swipe and its undo bind the chart again
        swipe(list, 1);
        click(activity.findViewById(android.support.design.R.id.snackbar_action));
        layout(list);
        chart = list.getChildAt(0).findViewById(R.id.linechart);
        assertEquals(2, chart.getAxisLeft().getLimitLines().size());
    }

    @Test
    public void aRecreatedDiaryKeepsOneListAndOneButton() {
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.PEF);
        ActivityController<MeasurementsActivity> controller = launch(MeasurementsActivity.class, intent);
        controller.recreate();
        idle();
        int lists = 0;
        int buttons = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof MeasurementsFragment ? 1 : 0;
            buttons += fragment instanceof AddMeasurementButtonFragment ? 1 : 0;
        }
        assertEquals(1, lists);
        assertEquals(1, buttons);
    }

    @Test
    public void aReadingIsShownEditedAndDeleted() {
        DateTime at = DateTime.now().minusHours(1);
        List<Measurement> readings = new ArrayList<>();
        for (String[] typeAndValue : new String[][]{{"blood_pressure_systolic", "120"}, {"blood_pressure_diastolic", "80"}, {"pulse", "66"}}) {
            Measurement measurement = new Measurement(Double.parseDouble(typeAndValue[1]), typeAndValue[0],
                    at.toString("yyyy-MM-dd HH:mm:ss"), "0", "0", "after the stairs");
            measurement.setSource(context.getString(R.string.source_manual));
            FeelingFactor stress = new FeelingFactor("STRESS");
            stress.setComplaintLevel(2);
            measurement.addFeelingFactor(stress);
            new MeasurementRepository().createMeasurement(measurement);
            readings.add(measurement);
        }
        // The detail screen takes the readings as a list of id strings, which is why each id is
        // turned into a String.
        ArrayList<String> ids = new ArrayList<>();
        for (Measurement measurement : readings) {
            ids.add(String.valueOf(measurement.getId()));
        }
        Intent intent = new Intent(context, MeasurementDetailActivity.class)
                .putStringArrayListExtra(MeasurementDetailActivity.MEASUREMENT_LIST_INTENT, ids)
                .putExtra(MeasurementDetailActivity.DIARY_TYPE, "blood_pressure");
        MeasurementDetailActivity detail = start(MeasurementDetailActivity.class, intent);
        idle();

        ListView values = detail.findViewById(R.id.measurement_detail_list);
        // The detail list holds label and value pairs: systolic at 0, pulse at 2 and the source at
        // 4.
        assertEquals(Pair.create("Systolic", "120 mmHg"), values.getAdapter().getItem(0));
        assertEquals(Pair.create("Pulse", "66 bpm"), values.getAdapter().getItem(2));
        assertEquals(Pair.create("Measured with", "Manual entry"), values.getAdapter().getItem(4));
        ListView complaints = detail.findViewById(R.id.measurement_detail_feeling_factors);
        // A complaint level of 2 is shown as "Moderate".
        assertEquals(Pair.create("Stress", "Moderate"), complaints.getAdapter().getItem(0));
        assertEquals("after the stairs", ((TextView) detail.findViewById(R.id.text_remark)).getText().toString());
        // no licence: no weather
        assertEquals(View.GONE, detail.findViewById(R.id.constraint_layout_weather).getVisibility());

        shadowOf(detail).clickMenuItem(R.id.toolbar_edit);
        // The edit screen is started by hand from the intent the detail screen recorded.
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        EditMeasurementActivity edit = start(EditMeasurementActivity.class, editIntent);
        TextView remark = edit.findViewById(R.id.edit_measurement_edit_remark);
        assertEquals("after the stairs", remark.getText().toString());
        remark.setText("after the stairs, windy");
        RecyclerView complaintRows = edit.findViewById(R.id.additional_complaints_recyclerview);
        // The complaint rows exist only after layout, so the seek bar can be found.
        layout(complaintRows);
        SeekBar level = complaintRows.getChildAt(0).findViewById(R.id.complaint_seekbar);
        level.setProgress(3);
        // setProgress does not report the end of a drag, so the listener's onStopTrackingTouch is
        // called directly to hand over the new level.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        shadowOf(edit).clickMenuItem(R.id.toolbar_save);
        assertTrue(edit.isFinishing());
        // The pulse reading, the third of the group, must carry the edited remark and a complaint
        // level of 3 after saving.
        Measurement pulse = new MeasurementRepository().getMeasurement(readings.get(2).getId());
        assertEquals("after the stairs, windy", pulse.getDescription());
        assertEquals(3, pulse.getFeelingFactors().get(0).getComplaintLevel());

        shadowOf(detail).clickMenuItem(R.id.toolbar_delete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(detail.isFinishing());
        // Deleting from the detail screen removes all three values of the reading, so the
        // repository ends up empty.
        assertTrue(new MeasurementRepository().getAllMeasurements().isEmpty());
    }

    @Test
    public void weatherPollenAndAirAtAReadingAreFetchedAndKept() throws Exception {
        // The stub server answers the weather, pollen and air requests made below.
        SaniQServer.start();
        // a premium purchase shows the weather
        context.getSharedPreferences("saniq", Context.MODE_PRIVATE).edit().putBoolean("PREMIUM_PURCHASE_VALID", true).commit();
        Measurement pef = store("pef", 380, DateTime.now().minusHours(2), "52.52", "13.405");
        ArrayList<String> ids = new ArrayList<>();
        ids.add(String.valueOf(pef.getId()));
        Intent intent = new Intent(context, MeasurementDetailActivity.class)
                .putStringArrayListExtra(MeasurementDetailActivity.MEASUREMENT_LIST_INTENT, ids)
                .putExtra(MeasurementDetailActivity.DIARY_TYPE, "pef");
        MeasurementDetailActivity detail = start(MeasurementDetailActivity.class, intent);
        TextView humidity = detail.findViewById(R.id.text_humidity);
        // The humidity text ends with its unit string only once the weather has arrived and been
        // bound. That is the cue to continue.
        waitFor(() -> humidity.getText().toString().endsWith(context.getString(R.string.humidity)));

        // The fetched weather is stored with the measurement, not only shown.
        assertNotNull(new MeasurementRepository().getMeasurement(pef.getId()).getWeather());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.constraint_layout_weather).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.show_pollen_btn).getVisibility());
        // air pollution needs the smart licence, premium is not enough
        assertEquals(View.GONE, detail.findViewById(R.id.show_pollution_btn).getVisibility());

        click(detail.findViewById(R.id.show_pollen_btn));
        PollenDispersalActivity pollen = start(PollenDispersalActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView pollenRows = pollen.findViewById(R.id.pollen_dispersal_recycler_view);
        // The pollen list gets its adapter only after the data has loaded, so the test waits for
        // it.
        waitFor(() -> pollenRows.getAdapter() != null);
        assertTrue(pollenRows.getAdapter().getItemCount() > 0);
        assertNotNull(new MeasurementRepository().getMeasurement(pef.getId()).getPollenInformation());

        // The air pollution screen finds its reading through the "MEASUREMENT_ID" extra.
        Intent air = new Intent(context, AirPollutionActivity.class).putExtra("MEASUREMENT_ID", pef.getId());
        AirPollutionActivity airPollution = start(AirPollutionActivity.class, air);
        RecyclerView airRows = airPollution.findViewById(R.id.air_pollution_recycler_view);
        layout(airRows);
        assertEquals(5, airRows.getAdapter().getItemCount());
        // The five rows show at once, but storing the air data with the weather can lag behind, so
        // the test waits until five entries are saved.
        waitFor(() -> new MeasurementRepository().getMeasurement(pef.getId()).getWeather().getAirData().size() == 5);
        assertEquals(5, new MeasurementRepository().getMeasurement(pef.getId()).getWeather().getAirData().size());
        assertTrue(text(airRows.getChildAt(0), R.id.pollution_value).endsWith("µg/m³"));
    }

    @Test
    public void remindersAreScheduledLimitedAndNotify() throws Exception {
        // With no reminders stored, the screen shows its empty container.
        Intent intent = new Intent(context, MeasurementRemindersActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.PEF);
        MeasurementRemindersActivity activity = start(MeasurementRemindersActivity.class, intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());

        click(activity.findViewById(R.id.add_reminder_fab));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picked 8:05 is stored as "8:5", hour and minute without padding, while the list
        // shows it as "08:05".
        picker.updateTime(8, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        List<AlarmNotification> reminders = new AlarmNotificationRepository().getAlarmNotificationsByType("pef");
        assertEquals(1, reminders.size());
        assertEquals("8:5", reminders.get(0).getNotificationTime());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The reminder is scheduled as a single alarm that repeats every day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());
        RecyclerView rows = activity.findViewById(R.id.reminder_recyclerview);
        layout(rows);
        assertEquals("08:05", text(rows.getChildAt(0), R.id.text_view_time));

        // without the smart licence a second reminder is refused
        click(activity.findViewById(R.id.add_reminder_fab));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal instanceof MaterialDialog);
        assertEquals(context.getString(R.string.multiple_reminder_only_premium_dialog_title),
                ((MaterialDialog) refusal).getTitleView().getText().toString());

        // the alarm fires: the receiver starts the service, which posts the reminder
        Notification reminder = fire(alarms.getScheduledAlarms().get(0).operation, R.string.diary_pef);
        assertNotNull(reminder);
        assertEquals(MeasurementsActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // switching the reminder off cancels its alarm
        click(rows.getChildAt(0).findViewById(R.id.switch_toggle_notification));
        assertFalse(new AlarmNotificationRepository().getAlarmNotificationsByType("pef").get(0).isEnabled());
        assertNull(alarms.peekNextScheduledAlarm());

        // a new time switches it on again
        click(rows.getChildAt(0).findViewById(R.id.text_view_time));
        TimePickerDialog retime = (TimePickerDialog) ShadowDialog.getLatestDialog();
        retime.updateTime(9, 30);
        retime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlarmNotification moved = new AlarmNotificationRepository().getAlarmNotificationsByType("pef").get(0);
        assertEquals("9:30", moved.getNotificationTime());
        assertTrue("the re-timed reminder is on", moved.isEnabled());
        assertNotNull(alarms.peekNextScheduledAlarm());
        assertTrue(((Switch) rows.getChildAt(0).findViewById(R.id.switch_toggle_notification)).isChecked());

        // a weight reminder fires after it: the peak flow reminder still opens the peak flow diary
        Intent weight = new Intent(context, MeasurementRemindersActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.WEIGHT);
        // The weight reminder accepts the picker's preset time, because only its diary type
        // matters here.
        click(start(MeasurementRemindersActivity.class, weight).findViewById(R.id.add_reminder_fab));
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PendingIntent weightAlarm = null;
        // The weight alarm is picked out by the "diaryType" extra of its saved intent, since the
        // PEF alarm is scheduled as well.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("weight".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("diaryType"))) {
                weightAlarm = alarm.operation;
            }
        }
        assertNotNull(fire(weightAlarm, R.string.diary_weight));
        // After the weight notification is posted, the earlier PEF notification's intent must
        // still carry EDiary.PEF.
        assertEquals(EDiary.PEF, shadowOf(reminder.contentIntent).getSavedIntent().getSerializableExtra(MeasurementsActivity.MEASURMENTS_TYPE));
    }

    /** The alarm fires: the receiver starts the service, which posts the reminder; answers the one with that title. */
    private Notification fire(PendingIntent alarm, int title) throws Exception {
        // The receiver is called directly with the alarm's saved intent. The service it starts is
        // then taken from the application's queue of started services.
        new MeasurementAlarmReceiver().onReceive(context, shadowOf(alarm).getSavedIntent());
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        MeasurementAlarmIntentService service = Robolectric.buildService(MeasurementAlarmIntentService.class, serviceIntent).create().get();
        // onHandleIntent is protected, so it is called by reflection to run the service's work in
        // this thread.
        Method onHandleIntent = MeasurementAlarmIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, serviceIntent);
        // Every posted notification is checked, and the first whose title equals the given string
        // is returned. String.valueOf turns a missing title into "null", which matches no diary
        // name here.
        for (Notification notification : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (context.getString(title).equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification;
            }
        }
        // Null means no posted notification carries that title.
        return null;
    }
}
