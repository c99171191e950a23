package de.galtarel.saniq.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.patient.PatientRepository;
import de.galtarel.saniq.ui.intro.activity.IntroTelemedicineActivity;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;
import de.galtarel.saniq.ui.register.activity.RegisterTelemedicineActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        instance.set(null, null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RegisterTelemedicineActivity register(String code, int year, int month, int day) {
        RegisterTelemedicineActivity activity = Robolectric.buildActivity(RegisterTelemedicineActivity.class).setup().get();
        activity.findViewById(R.id.enter_birth_date_edit_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.enter_activation_code_edit_text)).setText(code);
        activity.findViewById(R.id.register_telemedicine_button).performClick();
        return activity;
    }

    @Test
    public void theActivationCodeRegistersThePatientWithTheCentre() throws Exception {
        RegisterTelemedicineActivity activity = register("sq7-4711", 1968, 3, 12);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(IntroTelemedicineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new PatientRepository().getPatient().isRegisteredWithTelemedicine());
    }

    @Test
    public void aWrongBirthDateIsRefused() throws Exception {
        RegisterTelemedicineActivity activity = register("SQ7-4711", 1970, 0, 1);
        Button button = activity.findViewById(R.id.register_telemedicine_button);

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

        waitFor(() -> key.getError() != null);
        assertEquals(activity.getString(R.string.check_smart_license_key_error), key.getError().toString());
        assertFalse(LicenseHelper.isSmartLicenseValid());
    }
}
