/*
 * Robolectric tests for telemedicine registration by activation code and birth date. They also
 * cover the intro flow that hands off to registration and returns with locked profile fields,
 * leaving telemedicine from settings, a rejected birth date and a refused smart licence key, all
 * against the stub server. Before each test, reflection clears the static Patient "instance" field
 * so no patient cached by an earlier test carries over. register fills and submits the form.
 * Callers then poll with waitFor while the main looper runs.
 */
package de.galtarel.saniq.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.patient.PatientRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.intro.activity.IntroTelemedicineActivity;
import de.galtarel.saniq.ui.intro.activity.IntroTelemedicineDescriptionActivity;
import de.galtarel.saniq.ui.intro.activity.SignUpActivity;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;
import de.galtarel.saniq.ui.register.activity.RegisterTelemedicineActivity;
import de.galtarel.saniq.ui.settings.SettingsTest;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.SaniQServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void startServer() throws Exception {
        SaniQServer.start();
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // set(null, null) writes null into the static field. setAccessible lets the write through
        // whatever the field's access modifier is.
        instance.set(null, null);
    }

    /**
     * Runs up to 200 rounds of a 25 ms sleep followed by a main looper idle, about 5 s in total.
     * Unlike the waitFor in PollenFlightTest, it only runs tasks already due and does not advance
     * the looper clock.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RegisterTelemedicineActivity register(String code, int year, int month, int day) {
        // Builds the plain explicit intent for direct registration. The intro test passes the
        // intent that the app itself started instead.
        return register(new Intent(RuntimeEnvironment.getApplication(), RegisterTelemedicineActivity.class), code, year, month, day);
    }

    /**
     * month is zero-based, as in DatePicker.updateDate, so (1968, 3, 12) means 12 April 1968; the
     * "12.04.1968" assertion below confirms this. The method returns right after the register
     * click, before any reply has arrived.
     */
    private static RegisterTelemedicineActivity register(Intent intent, String code, int year, int month, int day) {
        RegisterTelemedicineActivity activity = Robolectric.buildActivity(RegisterTelemedicineActivity.class, intent).setup().get();
        activity.findViewById(R.id.enter_birth_date_edit_text).performClick();
        // Clicking the birth date field opens a DatePickerDialog, which is taken as the newest
        // dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog finish before the code is typed in.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.enter_activation_code_edit_text)).setText(code);
        activity.findViewById(R.id.register_telemedicine_button).performClick();
        return activity;
    }

    @Test
    public void theActivationCodeRegistersThePatientWithTheCentre() throws Exception {
        // A lower-case code is expected to be accepted here, just like the upper-case form used in
        // the other tests.
        RegisterTelemedicineActivity activity = register("sq7-4711", 1968, 3, 12);

        // peek leaves the intent queued, so getNextStartedActivity below still finds it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(IntroTelemedicineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new PatientRepository().getPatient().isRegisteredWithTelemedicine());
    }

    /**
     * Moves the intro forward one slide and runs the work that move posted.
     */
    private static void next(SignUpActivity intro) {
        intro.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registeringFromTheIntroEndsOnTheMainScreenWithTheCentresProfileLocked() throws Exception {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        SignUpActivity intro = controller.get();
        ((CheckBox) intro.findViewById(R.id.check_box_accept_gtc)).setChecked(true);
        next(intro);
        next(intro);
        // The third slide's professional button starts the telemedicine description screen.
        intro.getSlides().get(2).getView().findViewById(R.id.button_activate_professional).performClick();
        Intent description = shadowOf(intro).getNextStartedActivity();
        // The intro is paused and stopped, the way it would be while covered by the screens that
        // follow.
        controller.pause().stop();
        Robolectric.buildActivity(IntroTelemedicineDescriptionActivity.class, description).setup().get()
                .findViewById(R.id.tm_desc_btn_confirm).performClick();
        // The description screen starts registration from its own context, so the intent is read
        // from the application-level record.
        RegisterTelemedicineActivity activity = register(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                "SQ7-4711", 1968, 3, 12);
        // A successful registration finishes its activity.
        waitFor(activity::isFinishing);

        // Brings the intro back to the front, the way returning to it would.
        controller.restart().resume();
        next(intro);
        View aboutMe = intro.getSlides().get(3).getView();
        EditText birthDate = aboutMe.findViewById(R.id.signup1_birthyear);
        EditText size = aboutMe.findViewById(R.id.signup2_size);
        assertEquals("12.04.1968", birthDate.getText().toString());
        assertEquals("168", size.getText().toString());
        // Birth date and size come from the registration and are locked against editing. Weight is
        // still typed in by hand.
        assertFalse(birthDate.isEnabled() || size.isEnabled());
        ((EditText) aboutMe.findViewById(R.id.signup2_weight)).setText("64");
        next(intro);
        next(intro);
        // The permission request made by a later slide is answered directly as granted for fine
        // location.
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        intro.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        intro.findViewById(R.id.done).performClick();
        // Finishing the intro opens the main screen, and the telemedicine registration is still in
        // place.
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new PatientRepository().getPatient().isRegisteredWithTelemedicine());
    }

    @Test
    public void quittingTelemedicineResetsTheZonesAndKeepsTheProfile() throws Exception {
        RegisterTelemedicineActivity activity = register("SQ7-4711", 1968, 3, 12);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Registration status 1 is set before MainActivity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("REGISTRATION_STATUS", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_settings));
        ShadowLooper.idleMainLooper();

        // Clicks the preference with this key and then confirms the dialog it opens.
        SettingsTest.click((ListView) main.findViewById(android.R.id.list), "settings_telemedicine_connect");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Patient patient = new PatientRepository().getPatient();
        assertFalse(patient.isRegisteredWithTelemedicine());
        assertEquals("Erika Mustermann", patient.getUserName());
        assertEquals(168, patient.getSize());
        // Name and size survive leaving telemedicine. Each of the two zones is reset to 1.0
        // optimal, 0.8 caution and 0.6 danger.
        assertEquals(2, patient.getZones().size());
        for (Zone zone : patient.getZones()) {
            assertEquals(1f, zone.getOptimalPercent(), 0.001);
            assertEquals(0.8f, zone.getCautionPercent(), 0.001);
            assertEquals(0.6f, zone.getDangerPercent(), 0.001);
        }
    }

    @Test
    public void aWrongBirthDateIsRefused() throws Exception {
        // Month 0 is January, so the birth date sent is 1 January 1970, which does not match this
        // code.
        RegisterTelemedicineActivity activity = register("SQ7-4711", 1970, 0, 1);
        Button button = activity.findViewById(R.id.register_telemedicine_button);

        // The register button is polled until it is enabled again, which shows the failure has
        // been handled.
        waitFor(button::isEnabled);
        assertEquals(activity.getString(R.string.telemedicine_register_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(new PatientRepository().getPatient().isRegisteredWithTelemedicine());
    }

    @Test
    public void theLicenceServerRefusesASmartLicenceKey() throws Exception {
        ActivateSmartLicenseActivity activity = Robolectric.buildActivity(ActivateSmartLicenseActivity.class).setup().get();
        EditText key = activity.findViewById(R.id.enter_smart_license_input);
        key.setText("ABCD-EFGH-IJKL");
        activity.findViewById(R.id.activate_smart_button).performClick();

        // The refusal shows up as an error on the key field, not as a toast.
        waitFor(() -> key.getError() != null);
        assertEquals(activity.getString(R.string.check_smart_license_key_error), key.getError().toString());
        assertFalse(LicenseHelper.isSmartLicenseValid());
    }
}
