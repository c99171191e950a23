/*
 * Runs full readings from paired Bluetooth LE peripherals, from pairing to a saved or shown value.
 * setUp fakes an enabled adapter, the LE feature, granted permissions and active location
 * providers. Each test pairs a SmartOneSpirometer or BeurerBF710Scale through
 * DeviceDetailActivity, opens a MeasurementsActivity and taps its add button. It then waits until
 * the peripheral's values lead the diary to start AddMeasurementActivity. Every activity opened
 * through start is recorded so tearDown can wind it down before closing the peripheral held in
 * device.
 */
package de.galtarel.saniq.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalsaren.smartonesdk.DeviceManager;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.device.activity.DeviceDetailActivity;
import de.galtarel.saniq.ui.measurement.activity.AddMeasurementActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementsActivity;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubdevices.BeurerBF710Scale;
import stubdevices.BlePeripheral;
import stubdevices.SmartOneSpirometer;
import stubserver.SaniQServer;

/**
 * Measuring with a paired device from a diary's add button: the spirometer and the scale are
 * played at the Bluetooth LE level by the stand-ins in stubs-devices/, which send their values
 * from their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReadingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity opened through start, in opening order; tearDown pauses, stops
     * and destroys each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The current test's peripheral; tearDown calls close on it unconditionally, so every test
     * assigns it before doing anything that could fail.
     */
    private BlePeripheral device;

    @Before
    public void setUp() throws Exception {
        // Meets each precondition the detail screen checks before scanning: adapter on, LE feature
        // present, the three permissions granted, and both location providers on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The SDK keeps the Bluetooth manager of the first app that asked; each test has its own.
        Field bluetoothManager = DeviceManager.class.getDeclaredField("bluetoothManager");
        bluetoothManager.setAccessible(true);
        // The target is null because the field is static; setting it to null drops the manager
        // kept from an earlier test's application.
        bluetoothManager.set(null, null);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Every activity built through start is in this list, including those opened by pair, so
        // none outlives its test.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        device.close();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume so its views exist and its
        // listeners are live when start returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Idles the main looper until the condition holds: the devices answer from their own threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1500 rounds of 10 ms of looper time plus 10 ms of real sleep, about 15 s of wall
        // time. The sleep lets the peripheral threads run; the idle runs the callbacks they post
        // to the main thread.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that turns true in the
        // last round still passes.
        if (!condition.getAsBoolean()) {
            fail("condition not met");
        }
    }

    /** Pairs the device from its detail screen: the scan lists it, "Connect" stores it and goes back to the start. */
    private Intent pair(String deviceId) throws InterruptedException {
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, new Intent(app, DeviceDetailActivity.class).putExtra("DEVICE_ID", deviceId));
        detail.findViewById(R.id.connect_device_button).performClick();
        // Runs the pending fragment transaction so the scan list is on screen before the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = detail.findViewById(R.id.bluetooth_device_list_recyclerview);
        // The peripheral advertises from its own thread, so the single row appears only after some
        // rounds of waiting.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.connect_button).performClick();
        // The activity started after "Connect" is returned; the scale test builds MainActivity
        // from it, and the spirometer tests ignore it.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Taps the diary's add button and allows Bluetooth when asked. */
    private static TextView measure(MeasurementsActivity diary) {
        // The add button first asks to enable Bluetooth, even with the adapter on; answering
        // RESULT_OK lets the diary go on to connect.
        diary.findViewById(R.id.add_measurement_button).performClick();
        Intent prompt = shadowOf(diary).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(diary).receiveResult(prompt, Activity.RESULT_OK, null);
        // Tests poll this view for the waiting text as the sign the connection is ready for a
        // reading.
        return diary.findViewById(R.id.device_status_text);
    }

    private static String field(Activity add, int index) {
        // Each child of the container is a MeasurementInputField; index 0 is the first value the
        // add screen shows.
        LinearLayout container = add.findViewById(R.id.add_measurement_fields_container);
        return ((MeasurementInputField) container.getChildAt(index)).getEditText().getText().toString();
    }

    private MaterialDialog measureAgain(MaterialDialog before) throws InterruptedException {
        // Passing null accepts any MaterialDialog; passing the earlier dialog makes the wait skip
        // it, since it stays the latest dialog until the next one opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void spirometerTestOfTwoBlowsOpensTheAddScreenWithTheBestValues() throws Exception {
        SmartOneSpirometer spirometer = new SmartOneSpirometer("00:11:22:33:44:55", "SO-004 12345");
        // Assigned before pairing so tearDown can close it even if pairing fails.
        device = spirometer;
        pair("MIR_SMARTONE");
        // The heart drawer has no PEF diary; the diary list would open it so.
        MeasurementsActivity diary = start(MeasurementsActivity.class, new Intent(app, MeasurementsActivity.class).putExtra("MEASURMENTS_TYPE", EDiary.PEF));
        String waiting = app.getString(R.string.waiting_for_measurement);
        TextView status = measure(diary);

        // Blowing only once the status shows the waiting text ensures the reading reaches a
        // connected diary.
        waitFor(() -> status.getText().toString().equals(waiting));
        spirometer.blow(900, 350);
        MaterialDialog again = measureAgain(null);
        // The dialog text is formatted with the count of blows done so far, 1 after the first.
        assertEquals(String.format(app.getString(R.string.three_times_measuring_description), 1), again.getContentView().getText().toString());
        assertFalse(spirometer.isTesting());
        // The positive button asks for another blow; the status goes back to the waiting text
        // before the second one.
        again.getActionButton(DialogAction.POSITIVE).performClick();

        waitFor(() -> status.getText().toString().equals(waiting));
        spirometer.blow(1000, 330);
        // The second dialog is found by passing the first; its negative button ends the series and
        // makes the diary start the add screen.
        measureAgain(again).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(spirometer.isTesting());

        // the best of both blows: 1000 cL/s = 600 L/min, 350 cL = 3.5 L
        AddMeasurementActivity add = start(AddMeasurementActivity.class, shadowOf(diary).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // Only PEF is checked on screen: 1000 comes from the second blow. FEV1 is checked after
        // saving and comes from the first blow, whose 350 beats the second blow's 330, so each
        // value is the best taken separately.
        assertEquals("600", field(add, 0));
        shadowOf(add).clickMenuItem(R.id.toolbar_save);
        // Lets the save started by the menu item finish before the repository is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600, new MeasurementRepository().getMeasurements("pef").get(0).getValue(), 0);
        assertEquals(3.5, new MeasurementRepository().getMeasurements("fev1").get(0).getValue(), 0.001);
    }

    @Test
    public void scaleWeightOpensTheAddScreen() throws Exception {
        BeurerBF710Scale scale = new BeurerBF710Scale("AA:BB:CC:DD:EE:01", "Beurer BF710 4711");
        device = scale;
        // The patient gets a stored birth date before the server and the main screen start.
        Patient.getInstance().setBirthDate(new GregorianCalendar(1980, 4, 17).getTime());
        Patient.getInstance().save();
        SaniQServer.start();
        // The registration status preference is committed synchronously, so MainActivity reads 1
        // when it is built below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("REGISTRATION_STATUS", 1).commit();
        MainActivity main = start(MainActivity.class, pair("BEURER_BF710"));
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_diary));
        // The diary drawer's list appears only after the navigation change is processed, so it is
        // awaited rather than read at once.
        waitFor(() -> main.findViewById(R.id.diaries_recyclerview) != null);
        RecyclerView diaries = main.findViewById(R.id.diaries_recyclerview);
        // The diary at adapter position 3 is the one whose add screen receives the scale's weight;
        // reordering the diary list would break this test.
        diaries.findViewHolderForAdapterPosition(3).itemView.performClick();
        MeasurementsActivity diary = start(MeasurementsActivity.class, shadowOf(main).getNextStartedActivity());
        TextView status = measure(diary);

        waitFor(() -> status.getText().toString().equals(app.getString(R.string.waiting_for_measurement)));
        scale.stepOn(72.35f);
        // peek leaves the intent in place so getNextStartedActivity can take it below; the scale
        // gives a single reading with no repeat dialog.
        waitFor(() -> shadowOf(diary).peekNextStartedActivity() != null);
        AddMeasurementActivity add = start(AddMeasurementActivity.class, shadowOf(diary).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The weight reaches the first field with its two decimals unchanged.
        assertEquals("72.35", field(add, 0));
    }

    @Test
    public void spirometerOutOfReachIsReported() throws Exception {
        device = new SmartOneSpirometer("00:11:22:33:44:56", "SO-004 23456");
        pair("MIR_SMARTONE");
        // Pairing ran while the device was reachable; only the later connection from the diary
        // fails.
        device.setInReach(false);
        MeasurementsActivity diary = start(MeasurementsActivity.class, new Intent(app, MeasurementsActivity.class).putExtra("MEASURMENTS_TYPE", EDiary.PEF));
        measure(diary);

        // Advances 13 s of looper time without real sleeps, enough for the connection attempt to
        // give up and report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(app.getString(R.string.error_bluetooth_connection), ShadowToast.getTextOfLatestToast());
        // After the failure the add button is shown again so the user can retry.
        assertEquals(View.VISIBLE, diary.findViewById(R.id.add_measurement_button).getVisibility());
    }
}
