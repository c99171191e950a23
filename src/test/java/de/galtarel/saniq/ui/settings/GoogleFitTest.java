/*
 * Connects Google Fit by tapping its preference, then proves that a StepsSyncManager run keeps
 * only today's step deltas. Step points are inserted into the history of the last signed-in
 * account. The job then runs directly through JobRunner, and the main looper is idled. The stored
 * "step" measurement with source "Google Fit" for today's start of day is read back from
 * MeasurementRepository and must total 3300.
 */
package de.galtarel.saniq.ui.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.android.job.JobRunner;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import de.galtarel.saniq.model.google_fit.job.StepsSyncManager;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Google Fit connected from the settings, through the sign-in and Fit stand-ins: the device's
 * account is granted the Fit data, and the steps sync then stores the steps that Fit holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the settings from the main screen and taps the Google Fit entry, as the user connects
     * Fit; answers the settings list.
     */
    public static ListView connectGoogleFitInTheSettings() throws Exception {
        // Clearing the cached Patient inside this public static helper gives every caller a fresh
        // patient, not only the tests of this class.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity main = SettingsTest.openSettings();
        ListView settings = main.findViewById(android.R.id.list);
        // click idles the main looper once, so work posted by the tap has run before the list is
        // returned.
        SettingsTest.click(settings, "settings_google_fit");
        return settings;
    }

    /**
     * The row is inflated through the adapter, so the summary is the text a user would see; an
     * unknown key fails the test instead of returning null.
     */
    private static String shownSummary(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                return ((TextView) adapter.getView(i, null, list).findViewById(android.R.id.summary)).getText().toString();
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void fitConnectsFromTheSettingsAndTheStepsSyncStoresTodaysStepsThatFitHolds() throws Exception {
        ListView settings = connectGoogleFitInTheSettings();
        assertEquals("Connected, tap to disconnect", shownSummary(settings, "settings_google_fit"));

        // The phone's step counter recorded a walk late yesterday and two today in the account's Fit.
        long midnight = DateTime.now().withTimeAtStartOfDay().getMillis();
        // Joda's start of day and the system clock both use the default time zone, so midnight and
        // now agree.
        long now = System.currentTimeMillis();
        DataSet steps = new DataSet(DataType.TYPE_STEP_COUNT_DELTA);
        // This point ends ten minutes before midnight, so its 5000 steps belong to yesterday and
        // must not count.
        steps.add(steps.createDataPoint().setTimeInterval(midnight - 3600000, midnight - 600000, TimeUnit.MILLISECONDS).setIntValues(5000));
        // Splitting at (midnight + now) / 2 keeps both intervals inside today even seconds after
        // midnight; 1200 + 2100 = 3300 is the expected total.
        steps.add(steps.createDataPoint().setTimeInterval(midnight, (midnight + now) / 2, TimeUnit.MILLISECONDS).setIntValues(1200));
        steps.add(steps.createDataPoint().setTimeInterval((midnight + now) / 2, now, TimeUnit.MILLISECONDS).setIntValues(2100));
        Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context)).insertData(steps);

        // The job runs synchronously on the test thread, and idling afterwards lets anything it
        // posted to the main thread finish.
        JobRunner.run(new StepsSyncManager(), context);
        ShadowLooper.idleMainLooper();

        Measurement today = new MeasurementRepository().getMeasurementByDateAndSource("step", "Google Fit",
                DateTime.now().withTimeAtStartOfDay().toDate());
        // 3300 rather than 8300 shows that yesterday's walk was left out.
        assertEquals(3300, today.getValue().intValue());
    }
}
