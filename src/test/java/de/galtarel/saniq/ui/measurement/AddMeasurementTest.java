package de.galtarel.saniq.ui.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.measurement.activity.AddMeasurementActivity;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.SaniQServer;

/**
 * Adding measurements by hand on the add screen: one of each kind is stored, values out of range
 * are refused, and a peak flow taken at a known place gets the weather of that place.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = AddMeasurementTest.TmpApp.class)
public class AddMeasurementTest {
    public static class TmpApp extends Application {
        @Override public void onCreate() {
            super.onCreate();
            de.galtarel.saniq.helper.ContextHelper.getInstance().setContext(this);
            io.realm.Realm.init(this);
            new de.galtarel.saniq.model.repository.patient.PatientRepository().createPatient();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (REST answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    private AddMeasurementActivity open(String diaryType) {
        Intent intent = new Intent(context, AddMeasurementActivity.class).putExtra("MEASURMENTS_TYPE", diaryType);
        AddMeasurementActivity activity = Robolectric.buildActivity(AddMeasurementActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static EditText field(AddMeasurementActivity activity, int index) {
        LinearLayout container = activity.findViewById(R.id.add_measurement_fields_container);
        return ((MeasurementInputField) container.getChildAt(index)).getEditText();
    }

    /** Opens the add screen of the diary, enters the values in its fields in order and saves. */
    private AddMeasurementActivity enter(String diaryType, String... values) {
        AddMeasurementActivity activity = open(diaryType);
        for (int i = 0; i < values.length; i++) {
            field(activity, i).setText(values[i]);
        }
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        idle();
        return activity;
    }

    private static double only(String valueType) {
        List<IMeasurement> measurements = new MeasurementRepository().getMeasurements(valueType);
        assertEquals(valueType, 1, measurements.size());
        return measurements.get(0).getValue();
    }

    @Test
    public void oneMeasurementOfEachKindIsStored() {
        assertTrue(enter("pef", "420").isFinishing());
        assertTrue(enter("fev1", "3.1").isFinishing());
        assertTrue(enter("glucose", "95").isFinishing());
        assertTrue(enter("weight", "71.5").isFinishing());
        assertTrue(enter("spo2", "97").isFinishing());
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

        AddMeasurementActivity pef = enter("pef", "");
        assertFalse(pef.isFinishing());
        assertEquals(context.getString(R.string.field_empty), field(pef, 0).getError().toString());

        assertTrue(new MeasurementRepository().getAllMeasurements().isEmpty());
    }

    @Test
    public void peakFlowAtAKnownPlaceGetsItsWeather() throws Exception {
        SaniQServer.start();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.405);
        berlin.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, berlin);

        AddMeasurementActivity activity = enter("pef", "380");
        waitFor(activity::isFinishing);

        Measurement pef = (Measurement) new MeasurementRepository().getMeasurements("pef").get(0);
        assertEquals("52.52", pef.getLatitude());
        assertEquals("13.405", pef.getLongitude());
        assertNotNull(pef.getWeather());
        assertNotNull(pef.getWeather().getIcon());
    }
}
