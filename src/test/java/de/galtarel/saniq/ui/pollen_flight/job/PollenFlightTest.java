/*
 * Robolectric tests for the pollen flight screen, the daily pollen reminder and the pollen level
 * helpers, all run against the stub server. The setup stores registration status 1, grants
 * location permissions and puts a fresh GPS fix at 48.14, 11.58. The reminder test follows one
 * path from end to end: saved per-pollen choices, then alarm scheduling, then the morning alarm's
 * PendingIntent, then the job request it schedules, then that job run on a separate thread. It
 * then rebuilds the expected notification from the same endpoint the job's retrofit client calls.
 * waitFor keeps pumping the main looper so callbacks posted from background threads get handled.
 */
package de.galtarel.saniq.ui.pollen_flight.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobRunner;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.pollen_information.IPollenInformationAPIEndpoint;
import de.galtarel.saniq.helper.notification.PollenHelper;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollen;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.model.pollen_dispersal.pollen_notification.PollenNotification;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.ui.app.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.SaniQServer;

/**
 * The pollen flight of the current place, the daily pollen reminder and the level rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PollenFlightTest {
    /**
     * German names of the eight pollen types. The array length is the expected row count, and each
     * name gets one reminder choice.
     */
    private static final String[] POLLEN = {"Ambrosia", "Beifuss", "Birke", "Erle", "Esche", "Graeser", "Hasel", "Roggen"};
    private Application app;

    /** The phone is in Munich, with location on and allowed. */
    @Before
    public void inMunich() throws Exception {
        // Started first so that every later network call in the test reaches the stub server.
        SaniQServer.start();
        app = RuntimeEnvironment.getApplication();
        // Stored before any activity is built, so later launches see this status already set.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("REGISTRATION_STATUS", 1).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location munich = new Location(LocationManager.GPS_PROVIDER);
        munich.setLatitude(48.14);
        munich.setLongitude(11.58);
        munich.setTime(System.currentTimeMillis());
        // The last known location the screen and the job will find. Its coordinates are the ones
        // the reminder test passes again to the endpoint.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, munich);
    }

    /**
     * Runs at most 300 rounds. Each round advances the main looper clock by 20 ms, runs the tasks
     * that are due, then sleeps 10 ms so other threads can progress. In the worst case that is 6 s
     * of looper time and 3 s of real sleep before the "timed out" assert fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition first met in the last
        // round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The id must name a TextView inside the given view; a ClassCastException or
     * NullPointerException follows otherwise.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pollenFlightOfTheCurrentPlaceIsShownWithoutRemindersWhenUnlicensed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Chooses the pollen flight screen directly, the way a click in the navigation drawer
        // would.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_pollenflight));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.pollen_flight_recyclerview);
        // Polled rather than checked once, because the list only becomes visible after loading has
        // finished.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.pollenProgressBar).getVisibility());

        assertEquals(POLLEN.length, list.getAdapter().getItemCount());
        // RecyclerView binds view holders only after measure and layout. A width of 1080 px and a
        // height of up to 8000 px let all eight rows bind, so findViewHolderForAdapterPosition
        // returns non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // Sorted by the German name; shown translated.
        assertEquals("Ragweed", text(header, R.id.pollen_type));
        // Position 2 is "Birke" in the sorted German order (Ambrosia, Beifuss, Birke).
        assertEquals("Birch", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.pollen_type));
        // Unlicensed, both the reminder label and its switch are INVISIBLE, not GONE, so they
        // still take up space in the row.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.tv_reminder).getVisibility());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.notification_switch).getVisibility());
    }

    @Test
    public void morningReminderNotifiesThePollenFlyingTodayAndNoReminderCancelsTheAlarms() throws Exception {
        // As a reminder switch stores each choice.
        for (String name : POLLEN) {
            // Each choice is saved under the next free primary key, with the reminder turned on.
            new PollenNotification(AutoIncrementer.getNextPrimaryKey(PollenNotification.class), name, true).save();
        }
        PollenHelper.enableAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // With any reminder on, enableAlarm schedules two alarms. The morning one is picked out by
        // the NOTIFICATION_TYPE extra in its saved intent.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm morning = alarms.getScheduledAlarms().stream()
                .filter(a -> "MORNING".equals(shadowOf(a.operation).getSavedIntent().getStringExtra(PollenHelper.NOTIFICATION_TYPE)))
                .findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(morning.triggerAtTime);
        // The hour is read in the default time zone of Calendar.getInstance.
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));

        // The alarm goes off: its receiver schedules the job, which is then run.
        morning.operation.send();
        // Runs the broadcast delivery that was posted to the main looper, so the receiver has
        // scheduled the job before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(PollenAlarmJob.JOB_TAG);
        // Exactly one request must carry the job tag, so no duplicate was scheduled.
        assertEquals(1, requests.size());
        PollenAlarmJob job = new PollenAlarmJob();
        JobRequest request = requests.iterator().next();
        // android-job runs the job on its executor's thread, which the job keeps until its work
        // on the main thread is done.
        FutureTask<Job.Result> run = new FutureTask<>(() -> JobRunner.run(job, app, request));
        // Runs on its own thread so the test thread stays free to pump the main looper in waitFor.
        // Running it inline would wait on work that only this thread can run.
        new Thread(run).start();
        waitFor(run::isDone);
        // get rethrows any exception thrown by the job, wrapped in an ExecutionException.
        assertEquals(Job.Result.SUCCESS, run.get());

        List<String> flyingToday = new ArrayList<>();
        // Longitude comes first in this call, then latitude, both taken from the setup's fix. Only
        // the first region of the response is read.
        for (PollenInformationRegionPartPollenHolder holder : job.retrofit.create(IPollenInformationAPIEndpoint.class)
                .getPollenInformations(11.58, 48.14).execute().body()[0].getPart().getPollenInformationRegionPartPollenHolders()) {
            PollenInformationRegionPartPollen pollen = holder.getPollenInformationRegionPartPollen();
            // A today value of "0" means the pollen is not flying. Every other value adds its
            // translated name to the expected list.
            if (!"0".equals(pollen.getToday())) {
                flyingToday.add(PollenHelper.getName(app, pollen.getName()));
            }
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (flyingToday.isEmpty()) {
            // When nothing is expected, the test sleeps and then idles so any late posting from
            // the job would show up before it asserts there is none.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        } else {
            waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            String message = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            // The message must start with the fixed prefix and contain every translated name in
            // the list, in any order.
            assertTrue(message, message.startsWith("Pollen flight today: "));
            for (String name : flyingToday) {
                assertTrue(message, message.contains(name));
            }
        }

        for (String name : POLLEN) {
            // New rows are saved under fresh keys with every choice turned off. After that,
            // enableAlarm is expected to leave no alarm scheduled.
            new PollenNotification(AutoIncrementer.getNextPrimaryKey(PollenNotification.class), name, false).save();
        }
        PollenHelper.enableAlarm(app);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void levelsMapToTheirColoursAndUnknownValuesFallBack() {
        assertEquals(app.getResources().getColor(R.color.pollen_level_1_2), PollenHelper.getColorCode(app, "1-2"));
        assertEquals(app.getResources().getColor(R.color.pollen_level_3), PollenHelper.getColorCode(app, "3"));
        // "4" has no colour of its own and falls back to the level-0 colour.
        assertEquals(app.getResources().getColor(R.color.pollen_level_0), PollenHelper.getColorCode(app, "4"));
        assertEquals("Medium to high pollution", PollenHelper.getCorrespondingString(app, "2-3"));
        // A pollen name outside the known set is shown as "Unknown".
        assertEquals("Unknown", PollenHelper.getName(app, "Eiche"));
    }
}
