/*
 * Robolectric tests that drive AddMeasurementActivity and MeasurementsActivity as a user would,
 * then read back what MeasurementRepository stored or what the stub server returns. Screens are
 * started through start() or launch(), which record each controller in a static list. tearDown()
 * closes every screen in that list and empties it. setUp() clears the Patient singleton and makes
 * Rx computation work run immediately. enter() opens the add screen for a diary key, types values
 * into its input fields by position and presses save, so isFinishing() tells whether the values
 * were accepted. Work that crosses threads or the network is awaited with waitFor(), which polls
 * but leaves the asserting to the caller.
 */
package de.galtarel.saniq.ui.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evernote.android.job.JobRunner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.device.event.devices.SmartOneMeasurementEvent;
import de.galtarel.saniq.ui.finding.FindingsTest;
import de.galtarel.saniq.ui.measurement.activity.AddMeasurementActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementsActivity;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;
import de.galtarel.saniq.ui.measurement.job.MeasurementSynchronizeJob;
import de.galtarel.saniq.ui.measurement.service.LocationService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.SaniQServer;

/**
 * Adding measurements by hand on the add screen: one of each kind is stored, values out of range
 * are refused, a peak flow taken at a known place gets the weather of that place, a spirometer's
 * reading fills the screen in, and a telemedicine patient's readings go to the server and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMeasurementTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Patient keeps a static instance that outlives a single test in the same JVM. Setting it
        // to null makes each test start without a patient left over from a previous one.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Work scheduled on Rx's computation scheduler then runs on the calling thread, so saving
        // completes inside idle() instead of on a background pool.
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        closeAll();
        // Restores Rx's default schedulers, so the immediate one set in setUp() does not leak into
        // other test classes.
        RxJavaHooks.reset();
    }

    /**
     * Static and shared by start(), launch() and closeAll(). Every controller added here must be
     * closed by closeAll(), or its screen stays alive into the next test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts the screen; closeAll() closes it again, so none stays subscribed to the EventBus. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** As start, but hands out the controller, e.g. to recreate the screen. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            // Pausing, stopping and destroying lets each screen unregister from the EventBus.
            // Without this, a later post could reach screens from earlier tests.
            controller.pause().stop().destroy();
        }
        // Emptied so the next test's closeAll() does not drive destroyed controllers a second
        // time.
        STARTED.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (REST answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of draining the looper and sleeping 10 ms, about 4 s of real time.
        // Unlike a plain assertion it does not fail on timeout. The caller's next assertion
        // reports the problem instead.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // A final drain runs anything posted after the last check.
        idle();
    }

    private AddMeasurementActivity open(String diaryType) {
        // The diary is passed as a plain string key such as "pef". The spirometer test instead
        // passes an EDiary value under the same key.
        Intent intent = new Intent(context, AddMeasurementActivity.class).putExtra("MEASURMENTS_TYPE", diaryType);
        AddMeasurementActivity activity = start(AddMeasurementActivity.class, intent);
        idle();
        return activity;
    }

    private static EditText field(AddMeasurementActivity activity, int index) {
        LinearLayout container = activity.findViewById(R.id.add_measurement_fields_container);
        // The index counts children of the fields container. Every child reached this way must be
        // a MeasurementInputField, or the cast fails.
        return ((MeasurementInputField) container.getChildAt(index)).getEditText();
    }

    /** Opens the add screen of the diary, enters the values in its fields in order and saves. */
    private AddMeasurementActivity enter(String diaryType, String... values) {
        AddMeasurementActivity activity = open(diaryType);
        // Values go into fields in order. Fields beyond the given values keep whatever the screen
        // put there.
        for (int i = 0; i < values.length; i++) {
            field(activity, i).setText(values[i]);
        }
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        idle();
        return activity;
    }

    /**
     * Asserts that exactly one reading of the value type exists, then returns its value. A
     * duplicate or missing save fails here with the type as the message.
     */
    private static double only(String valueType) {
        List<IMeasurement> measurements = new MeasurementRepository().getMeasurements(valueType);
        assertEquals(valueType, 1, measurements.size());
        return measurements.get(0).getValue();
    }

    @Test
    public void oneMeasurementOfEachKindIsStored() {
        // Each call opens its own add screen. A finishing screen means the save was accepted and
        // the screen closed itself.
        assertTrue(enter("pef", "420").isFinishing());
        assertTrue(enter("fev1", "3.1").isFinishing());
        assertTrue(enter("glucose", "95").isFinishing());
        assertTrue(enter("weight", "71.5").isFinishing());
        assertTrue(enter("spo2", "97").isFinishing());
        // The blood-pressure screen's three fields are systolic, diastolic and pulse. They are
        // checked below under three separate value types.
        assertTrue(enter("blood_pressure", "120", "80", "66").isFinishing());

        assertEquals(420, only("pef"), 0);
        assertEquals(3.1, only("fev1"), 0.001);
        assertEquals(95, only("glucose"), 0);
        assertEquals(71.5, only("weight"), 0.001);
        assertEquals(97, only("spo2"), 0);
        assertEquals(120, only("blood_pressure_systolic"), 0);
        assertEquals(80, only("blood_pressure_diastolic"), 0);
        assertEquals(66, only("pulse"), 0);

        Measurement pef = (Measurement) new MeasurementRepository().getMeasurements("pef").get(0);
        assertEquals(context.getString(R.string.source_manual), pef.getSource());
        // Without a known place the reading keeps the "0" coordinates and gets no weather.
        assertEquals("0", pef.getLatitude());
        assertEquals(null, pef.getWeather());
    }

    @Test
    public void valuesOutOfRangeAreRefused() {
        // A pulse of 300 keeps the screen open and puts the error text on the first field.
        AddMeasurementActivity pulse = enter("pulse", "300");
        assertFalse(pulse.isFinishing());
        assertEquals(context.getString(R.string.error_pulse), field(pulse, 0).getError().toString());

        AddMeasurementActivity spo2 = enter("spo2", "101");
        assertFalse(spo2.isFinishing());
        assertEquals(context.getString(R.string.spo2_input_error), field(spo2, 0).getError().toString());

        // systolic 80 over diastolic 120 is refused
        AddMeasurementActivity bloodPressure = enter("blood_pressure", "80", "120", "");
        assertFalse(bloodPressure.isFinishing());
        assertEquals(context.getString(R.string.blood_pressure_systolic_input_error),
                field(bloodPressure, 0).getError().toString());

        // An empty value gets its own message, not the range error.
        AddMeasurementActivity pef = enter("pef", "");
        assertFalse(pef.isFinishing());
        assertEquals(context.getString(R.string.field_empty), field(pef, 0).getError().toString());

        // None of the four refused saves wrote anything.
        assertTrue(new MeasurementRepository().getAllMeasurements().isEmpty());
    }

    @Test
    public void decimalsInWholeNumberFieldsAreMarkedOnTheirField() {
        AddMeasurementActivity spo2 = enter("spo2", "97.5");
        assertFalse(spo2.isFinishing());
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // instead of a NullPointerException.
        assertEquals(context.getString(R.string.spo2_input_error), String.valueOf(field(spo2, 0).getError()));

        // Only the third field holds a decimal. Its error uses the pulse input message, which
        // differs from the error_pulse message given for 300 above.
        AddMeasurementActivity bloodPressure = enter("blood_pressure", "120", "80", "72.5");
        assertFalse(bloodPressure.isFinishing());
        assertEquals(context.getString(R.string.pulse_input_error), String.valueOf(field(bloodPressure, 2).getError()));
        assertTrue(new MeasurementRepository().getAllMeasurements().isEmpty());
    }

    @Test
    public void aPickedDateStaysWhenTheTimePickerIsCancelled() {
        AddMeasurementActivity activity = open("weight");
        DateTime day = DateTime.now().minusDays(3);
        activity.findViewById(R.id.set_custom_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0 while Joda's start at 1, hence the minus one.
        datePicker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        String shown = ((TextView) activity.findViewById(R.id.datetime_textview)).getText().toString();
        // the date part of "dd. MMM yyyy HH:mm"
        assertEquals(day.toString("dd. MMM yyyy"), shown.substring(0, shown.length() - 6));

        field(activity, 0).setText("71.5");
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(day.toLocalDate(),
                new DateTime(new MeasurementRepository().getMeasurements("weight").get(0).getMeasuredAt()).toLocalDate());
    }

    @Test
    public void peakFlowAtAKnownPlaceGetsItsWeather() throws Exception {
        SaniQServer.start();
        // With the permission granted and a last known fix set, the screen can read a place when
        // saving.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.405);
        berlin.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, berlin);

        AddMeasurementActivity activity = enter("pef", "380");
        // The weather comes from a REST call on another thread, so the screen only finishes after
        // the answer arrives.
        waitFor(activity::isFinishing);

        Measurement pef = (Measurement) new MeasurementRepository().getMeasurements("pef").get(0);
        assertEquals("52.52", pef.getLatitude());
        assertEquals("13.405", pef.getLongitude());
        assertNotNull(pef.getWeather());
        // Checking the icon makes sure the weather was filled in and is not merely an empty
        // object.
        assertNotNull(pef.getWeather().getIcon());
    }

    @Test
    public void aReadingSavedWithoutALocationGetsTheLateFixAndSendsIt() throws Exception {
        FindingsTest.registerWithTelemedicine();
        // Permissions are granted but no last known fix is set, so the save finds no place and
        // keeps the "0" coordinates.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AddMeasurementActivity add = enter("pef", "390");
        waitFor(add::isFinishing);
        Measurement saved = (Measurement) new MeasurementRepository().getMeasurements("pef").get(0);
        assertEquals("0", saved.getLatitude());
        // A remote id above zero shows the reading was already sent to the server before any fix
        // existed.
        assertTrue(saved.getRemoteId() > 0);

        // Android runs the service the screen started; a fix comes in.
        Intent service = shadowOf((Application) context).getNextStartedService();
        // Robolectric records the service intent without running it, so the test builds the
        // service from that intent and delivers a start command with flags 0 and start id 1.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        idle();
        Location hamburg = new Location(LocationManager.GPS_PROVIDER);
        hamburg.setLatitude(53.55);
        hamburg.setLongitude(9.99);
        hamburg.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners the service registered. The stored
        // reading's latitude must then change to "53.55".
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(hamburg);
        idle();
        assertEquals("53.55", new MeasurementRepository().getMeasurement(saved.getId()).getLatitude());

        Retrofit retrofit = ProfessionalApiConnector.getInstance().getRetrofit();
        // Asks the stub server directly for the patient's measurements, using the app's own
        // Retrofit base URL and call factory.
        Request request = new Request.Builder().url(retrofit.baseUrl() + "patients/"
                + Patient.getInstance().getAuthentication().getPatientId() + "/measurements").build();
        // A one-element array, because the lambda cannot assign a captured local variable.
        String[] atCentre = new String[1];
        waitFor(() -> {
            try (Response response = retrofit.callFactory().newCall(request).execute()) {
                for (JsonElement element : JsonParser.parseString(response.body().string()).getAsJsonArray()) {
                    JsonObject measurement = element.getAsJsonObject();
                    // Only the entry with the saved reading's remote id and a location block is
                    // read. Entries without a location are skipped rather than causing a failure.
                    if (measurement.get("id").getAsLong() == saved.getRemoteId() && measurement.has("location")) {
                        atCentre[0] = measurement.getAsJsonObject("location").get("latitude").getAsString();
                    }
                }
            } catch (IOException e) {
                // BooleanSupplier cannot throw checked exceptions, so the IOException is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            // The poll ends once the server holds the late fix. Until the update is sent, the
            // latitude stays absent or different.
            return "53.55".equals(atCentre[0]);
        });
        assertEquals("53.55", atCentre[0]);
    }

    @Test
    public void aSpirometerReadingFillsInTheAddScreen() {
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.PEF);
        MeasurementsActivity diary = start(MeasurementsActivity.class, intent);
        // The event carries 410, 3.3 and "SmartOne". Below, 410 shows in the PEF field, 3.3 is
        // stored as FEV1, and "SmartOne" becomes the source.
        EventBus.getDefault().post(new SmartOneMeasurementEvent(410, 3.3f, "SmartOne"));
        // the panel folds back into the button, then the add screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(diary).getNextStartedActivity();
        // The intent the diary screen started is opened by hand, carrying the device reading into
        // the add screen.
        AddMeasurementActivity add = start(AddMeasurementActivity.class, next);
        idle();
        assertEquals("410", field(add, 0).getText().toString());
        // The custom-date button is hidden for a device reading.
        assertEquals(View.GONE, add.findViewById(R.id.set_custom_date).getVisibility());
        shadowOf(add).clickMenuItem(R.id.toolbar_save);
        idle();
        assertTrue(add.isFinishing());
        // One save stores two readings: the PEF value and the FEV1 value.
        assertEquals(410, only("pef"), 0);
        assertEquals(3.3, only("fev1"), 0.001);
        assertEquals("SmartOne", ((Measurement) new MeasurementRepository().getMeasurements("fev1").get(0)).getSource());
    }

    @Test
    public void aTelemedicinePatientsReadingGoesToTheServerAndBack() throws Exception {
        FindingsTest.registerWithTelemedicine();
        AddMeasurementActivity add = enter("pulse", "72");
        waitFor(add::isFinishing);
        Measurement sent = (Measurement) new MeasurementRepository().getMeasurements("pulse").get(0);
        // Closed, synchronized and given a remote id after one save, so the upload happened during
        // saving.
        assertTrue(sent.isClosed());
        assertTrue(sent.isSynchronized());
        assertTrue(sent.getRemoteId() > 0);

        // gone from the phone, the diary pulls it from the server again
        new MeasurementRepository().deleteMeasurement(sent);
        Intent intent = new Intent(context, MeasurementsActivity.class).putExtra(MeasurementsActivity.MEASURMENTS_TYPE, EDiary.PULSE);
        RecyclerView list = start(MeasurementsActivity.class, intent).findViewById(R.id.f_lastvalues_lastvaluelist);
        // Opening the diary fetches readings from the server. The wait ends once the adapter holds
        // two items.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(72, only("pulse"), 0);
        // Exactly one pulse reading carrying the same remote id shows the pulled reading was
        // stored once, not duplicated.
        assertEquals(sent.getRemoteId(), ((Measurement) new MeasurementRepository().getMeasurements("pulse").get(0)).getRemoteId());

        // a reading closed while offline goes up with the background sync
        Measurement offline = new Measurement(80, "pulse", DateTime.now().minusHours(1).toString("yyyy-MM-dd HH:mm:ss"), "0", "0", "");
        // Marked closed before creating it, so the sync job treats it as ready to send.
        offline.setClosed(true);
        new MeasurementRepository().createMeasurement(offline);
        JobRunner.run(new MeasurementSynchronizeJob(), context);
        // The job's upload finishes on another thread, so the test polls until the stored reading
        // is marked synchronized.
        waitFor(() -> new MeasurementRepository().getMeasurement(offline.getId()).isSynchronized());
        assertTrue(new MeasurementRepository().getMeasurement(offline.getId()).getRemoteId() > 0);
    }
}
