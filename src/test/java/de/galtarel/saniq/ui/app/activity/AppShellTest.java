/*
 * Drives the app's entry points under Robolectric. An unregistered start goes through the intro,
 * whose slides write the patient and REGISTRATION_STATUS. Later starts open the main screen, each
 * drawer screen, the legal-version dialog, and the screens named by notification extras. The tests
 * set flags up front in the default shared preferences and clear the static patient cache before
 * each test. Each next activity is built by hand from the Intent read off the previous activity's
 * shadow, with the main looper idled so that posted work and fragment transactions run first.
 */
package de.galtarel.saniq.ui.app.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.WeightHelper;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.patient.PatientRepository;
import de.galtarel.saniq.ui.app.service.PushNotificationService;
import de.galtarel.saniq.ui.heart_distribution.fragment.HeartOverviewFragment;
import de.galtarel.saniq.ui.intro.activity.SignUpActivity;
import de.galtarel.saniq.ui.pollen_flight.fragment.PollenFlightFragment;
import de.galtarel.saniq.ui.treatment.fragment.TreatmentFragment;

import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseInformation;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.repository.license.LicenseRepository;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.SaniQServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /** Patient keeps the loaded patient in a static field; a test's process start begins empty. */
    @Before
    public void forgetCachedPatient() throws Exception {
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Every flag in these tests goes through the application's default shared preferences, which
     * is where the registration and policy versions are read from.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Fragment shownScreen(MainActivity activity) {
        // Fragment transactions are posted to the main looper. Idling it first makes the content
        // frame hold the screen that was just chosen.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void next(SignUpActivity intro) {
        // Idling after the click lets the pager finish any posted page change before the test
        // reads its current item.
        intro.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cast is unchecked, so the id must name an EditText inside that slide.
     */
    private static void type(View slide, int id, String text) {
        ((EditText) slide.findViewById(id)).setText(text);
    }

    @Test
    public void firstStartShowsIntroAndFilledInEndsOnMainScreenWithPatientAndWeight() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no REGISTRATION_STATUS stored, MainActivity finishes at once and starts the intro
        // instead.
        assertTrue(first.isFinishing());
        Intent introIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), introIntent.getComponent().getClassName());

        SignUpActivity intro = Robolectric.buildActivity(SignUpActivity.class, introIntent).setup().get();
        // The terms must be accepted before the intro goes on.
        next(intro);
        // Without the terms accepted, next leaves the pager on page 0.
        assertEquals(0, intro.getPager().getCurrentItem());
        ((CheckBox) intro.findViewById(R.id.check_box_accept_gtc)).setChecked(true);
        next(intro);
        next(intro);
        next(intro);
        // Once the terms are accepted, three nexts from page 0 reach page 3, the slide that asks
        // for the patient's details.
        assertEquals(3, intro.getPager().getCurrentItem());

        // The slide's own view is used so that its fields are found inside that slide.
        View aboutMe = intro.getSlides().get(3).getView();
        type(aboutMe, R.id.signup1_username, "Erika");
        type(aboutMe, R.id.signup1_birthyear, "5.3.1970");
        ((RadioButton) aboutMe.findViewById(R.id.signup2_rg_female)).setChecked(true);
        type(aboutMe, R.id.signup2_size, "168");
        // Without the weight the intro stays on this slide.
        next(intro);
        assertEquals(3, intro.getPager().getCurrentItem());
        type(aboutMe, R.id.signup2_weight, "64");
        next(intro);
        // With the weight filled in, the next click moves to page 4, the location slide.
        assertEquals(4, intro.getPager().getCurrentItem());

        // Leaving the location slide asks for the location; the user allows it.
        next(intro);
        // Robolectric records the permission request instead of showing a dialog. The test answers
        // it by calling onRequestPermissionsResult with the same request code and a grant.
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // Done ends the intro. The registration status becomes 1, the patient holds the typed
        // name, gender and size, and WeightHelper returns 64.
        intro.findViewById(R.id.done).performClick();

        assertEquals(1, prefs().getInt("REGISTRATION_STATUS", 0));
        Patient patient = new PatientRepository().getPatient();
        assertEquals("Erika", patient.getUserName());
        assertEquals(EGender.FEMALE, patient.getGender());
        assertEquals(168, patient.getSize());
        assertEquals(64, new WeightHelper().getWeight());

        // The intro starts MainActivity, which now opens on HeartOverviewFragment because the user
        // is registered.
        Intent mainIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertTrue(shownScreen(main) instanceof HeartOverviewFragment);
    }

    @Test
    public void laterStartOpensMainScreenAndEachDrawerItemItsScreen() {
        // commit() writes synchronously, so the activity built next already sees the user as
        // registered.
        prefs().edit().putInt("REGISTRATION_STATUS", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownScreen(main) instanceof HeartOverviewFragment);

        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertNotNull(drawer.getMenu().findItem(R.id.nav_pollenflight));
        assertNotNull(drawer.getMenu().findItem(R.id.nav_news));
        // navigationMap maps each drawer item id to the fragment class it opens. For the treatment
        // item the test expects TreatmentFragment rather than the map's entry.
        Map<Integer, Class<? extends Fragment>> navigationMap = main.navigationMap;
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            MenuItem item = drawer.getMenu().getItem(i);
            // performIdentifierAction fires the item as a tap would, so the activity's selection
            // handler swaps the screen.
            drawer.getMenu().performIdentifierAction(item.getItemId(), 0);
            Fragment screen = shownScreen(main);
            Class<?> expected = item.getItemId() == R.id.nav_treatment ? TreatmentFragment.class : navigationMap.get(item.getItemId());
            // The item's title is used as the failure message, so a failing item is named. A
            // non-null view shows the screen was also inflated, not only attached.
            assertEquals(String.valueOf(item.getTitle()), expected, screen.getClass());
            assertNotNull(String.valueOf(item.getTitle()), screen.getView());
        }
    }

    @Test
    public void laterStartAsksToAcceptANewerLegalVersionAndStoresIt() throws Exception {
        // The stub server answers the background request for the current legal version.
        SaniQServer.start();
        // The user is registered and has accepted policy version 1, which is older than the
        // server's version.
        prefs().edit().putInt("REGISTRATION_STATUS", 1).putInt("POLICY_VERSION", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version is fetched in the background; the server's is 2.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog); i++) {
            // The loop polls up to 200 times at 25 ms, about five seconds. It idles the looper
            // each round so the fetched result, posted to the main thread, can open the dialog.
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        MaterialDialog policy = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_policy_title), policy.getTitleView().getText().toString());
        // The policy dialog carries a custom view that includes a button for the terms.
        assertNotNull(policy.getCustomView().findViewById(R.id.dialog_gtc_button));

        policy.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting stores the server's version, 2, and the main screen stays open.
        assertEquals(2, prefs().getInt("POLICY_VERSION", 0));
        assertFalse(main.isFinishing());
    }

    /**
     * A negative day count puts the valid-till date in the past; -1 gives one day ago. The
     * fingerprint and both validation flags are set, so only the date decides.
     */
    private static void storeSmartLicence(int validForDays) {
        LicenseInformation information = new LicenseInformation();
        information.setValidTill(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(validForDays)));
        License licence = new License();
        licence.setFingerprint("f1");
        licence.setLicenseInformation(information);
        licence.setLicenseValidation(new LicenseValidation(true, true));
        new LicenseRepository().save(licence);
    }

    /** Without a smart licence, and with one whose valid-till date has passed, the drawer has no awards. */
    @Test
    public void drawerMenuHidesAwardsWithoutAValidSmartLicence() {
        prefs().edit().putInt("REGISTRATION_STATUS", 1).commit();
        MainActivity unlicensed = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no licence stored, the drawer has no awards item at all.
        assertNull(((NavigationView) unlicensed.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_awards));

        storeSmartLicence(-1);
        // A second activity is built after the expired licence is stored, so its menu is set up
        // with that licence in the database.
        MainActivity expired = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(((NavigationView) expired.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_awards));
    }

    @Test
    public void notificationsOpenTheirScreens() {
        prefs().edit().putInt("REGISTRATION_STATUS", 1).commit();
        // The push extras name the target drawer item by its id, and the activity opens that
        // screen instead of the default one.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(PushNotificationService.FROM_PUSH_NOTIFICATION, true)
                .putExtra(PushNotificationService.PUSH_NAVIGATION_TARGET, R.id.nav_treatment);
        assertTrue(shownScreen(Robolectric.buildActivity(MainActivity.class, push).setup().get()) instanceof TreatmentFragment);

        // The pollen flag alone, with no target id, opens the pollen screen.
        Intent pollen = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FROM_POLLEN_NOTIFCATION", true);
        assertTrue(shownScreen(Robolectric.buildActivity(MainActivity.class, pollen).setup().get()) instanceof PollenFlightFragment);
    }

    /**
     * Looks through every posted notification for one whose content text equals the given text.
     * String.valueOf turns the CharSequence, or null, into a string that can be compared. If none
     * matches it throws an AssertionError, which fails the test.
     */
    private static Notification notificationSaying(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (text.equals(String.valueOf(shadowOf(notification).getContentText()))) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    /** A tap on a notification sends its content intent, which opens the main screen. */
    private static MainActivity tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        // Activities started through the pending intent are recorded on the application's shadow,
        // not on an activity's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    @Test
    public void twoPushNotificationsEachOpenTheirOwnTarget() throws Exception {
        prefs().edit().putInt("REGISTRATION_STATUS", 1).commit();
        // setupService creates the service the way the system would, so it has a context to post
        // notifications from.
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        // The medication message carries its own body, which becomes the notification text looked
        // up below.
        service.onMessageReceived(new RemoteMessage.Builder("saniq")
                .addData("author_type", "Patient::Drug").addData("body", "Bitte Spray nehmen").build());
        // The survey reminder carries only flags and the survey id. The text it shows, looked up
        // below, comes from the service.
        service.onMessageReceived(new RemoteMessage.Builder("saniq").addData("author_type", "Patient::Survey")
                .addData("survey_remind", "true").addData("patient_survey_id", "7").build());

        // The earlier medication push opens the treatment screen and no survey.
        MainActivity drug = tap(notificationSaying("Bitte Spray nehmen"));
        assertTrue(shownScreen(drug) instanceof TreatmentFragment);
        // No further activity starts, so the earlier medication notification did not pick up the
        // survey's extras.
        assertNull(shadowOf(drug).getNextStartedActivity());
        // The survey reminder opens its survey.
        MainActivity survey = tap(notificationSaying("Bitte beantworte einen Fragebogen"));
        // The survey id, sent as the string "7", arrives as an int extra on the activity that
        // MainActivity starts next.
        assertEquals(7, shadowOf(survey).getNextStartedActivity().getIntExtra(PushNotificationService.PUSH_PATIENT_SURVEY_ID, -1));
    }
}
