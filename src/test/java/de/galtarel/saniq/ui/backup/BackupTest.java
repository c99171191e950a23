/*
 * Runs the backup screen end to end. Each test opens it through the drawer of a registered
 * MainActivity and writes a backup file under the app's export folder. It then changes the stored
 * patient and feeds the file back as if picked in the system picker, checking that the stored data
 * returns. An encrypted backup needs its key, delivered as a scanned result, before the import
 * goes ahead.
 */
package de.galtarel.saniq.ui.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.RealmEncryptionHelper;
import de.galtarel.saniq.helper.measurement.MeasurementHelper;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.patient.PatientRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.backup.components.BackupEncryptionKeyBottomSheetDialog;

import io.realm.RealmList;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.SaniQServer;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Both are set afresh before each test: the main activity, and the backup fragment shown in
     * its content frame.
     */
    private MainActivity activity;
    private Fragment backup;

    @Before
    public void openBackupScreen() throws Exception {
        SaniQServer.start();
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The user is marked registered, so MainActivity opens the main screen rather than the
        // intro.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("REGISTRATION_STATUS", 1).commit();
        // the patient as the intro leaves it
        Patient patient = new PatientRepository().getPatient();
        patient.setBirthDate(new LocalDate(1968, 4, 12).toDate());
        patient.setGender(EGender.FEMALE);
        patient.setSize(168);
        patient.save();
        // The two-word name is in place before the activity starts, so each backup holds it.
        rename("Erika Muster");

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The handler is called directly with the backup item, and idling commits the fragment
        // transaction before the fragment is looked up.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_backup));
        ShadowLooper.idleMainLooper();
        backup = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void rename(String name) {
        // Reads the stored patient afresh on every call, so changes made by an import are seen.
        Patient patient = new PatientRepository().getPatient();
        patient.setUserName(name);
        patient.save();
    }

    private static String storedName() {
        return new PatientRepository().getPatient().getUserName();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs up to 200 rounds of 25 ms, about five seconds, idling the looper each
        // round. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private File createBackup() {
        // The export folder is read straight after the click with no wait, and it must hold
        // exactly one file.
        activity.findViewById(R.id.create_backup_btn).performClick();
        File[] files = new File(activity.getFilesDir(), "export").listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /** Picks the file in the system picker and confirms the import. */
    private void pickAndConfirm(File file) {
        // Delivers the picker's result with request code 1 and the file's Uri, then accepts the
        // confirmation dialog it raises.
        backup.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Hands a scanned QR code over as the key. */
    private void scanKey(String key) {
        // The key arrives in the SCAN_RESULT extra with the request code the fragment handles;
        // idling runs the import it triggers.
        backup.onActivityResult(49374, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", key));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPlainBackupIsImportedBack() throws Exception {
        // without premium the CSV format is locked and the upgrade offered
        assertFalse(activity.findViewById(R.id.export_csv_format).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upgrade_premium_card).getVisibility());

        File file = createBackup();
        // With the default options the file is plain JSON, and the surname appears in it as its
        // own quoted string.
        assertTrue(file.getName().endsWith("_backup.json"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("\"Muster\""));

        rename("Someone Else");
        // The import replaces the changed name; waitFor polls because the import completes later.
        pickAndConfirm(file);
        waitFor(() -> "Erika Muster".equals(storedName()));
    }

    /** A patient without a birth date keeps all three words of the name and the zones, and a reading its complaint's type. */
    @Test
    public void aPatientWithoutBirthDateAndAReadingWithAComplaintAreImportedBack() throws Exception {
        // as the profile settings change the patient
        Patient patient = Patient.getInstance();
        // With no birth date and a three-word name, the import must keep the whole name. The pef
        // zone gets a normal value of 450.
        patient.setBirthDate(null);
        patient.setUserName("Anna Maria Muster");
        patient.setZones(new RealmList<>(MeasurementHelper.createZone("pef", patient)));
        patient.getZones().get(0).setNormalValue(450);
        patient.save();
        Measurement pef = new Measurement(380, "pef", "2024-03-01 08:00:00", "0", "0", "");
        FeelingFactor cough = new FeelingFactor("COUGH");
        cough.setComplaintLevel(2);
        pef.addFeelingFactor(cough);
        // The reading with a COUGH complaint at level 2 is stored through the repository so that
        // the backup includes it.
        new MeasurementRepository().createMeasurement(pef);

        File file = createBackup();
        rename("Someone Else");
        pickAndConfirm(file);
        // The test waits for any name other than the placeholder and only then checks it exactly,
        // so a wrong name is reported as such rather than as a timeout.
        waitFor(() -> !"Someone Else".equals(storedName()));
        assertEquals("Anna Maria Muster", storedName());
        Zone zone = new PatientRepository().getPatient().getZones().get(0);
        assertEquals("pef", zone.getValueType());
        assertEquals(450, zone.getNormalValue(), 0);
        // The test never sets the caution percent, and after the import it reads 0.8.
        assertEquals(0.8f, zone.getCautionPercent(), 0);
        // Only one measurement exists, so get(0) is the pef reading.
        assertEquals("COUGH", new MeasurementRepository().getAllMeasurements().get(0).getFeelingFactors().get(0).getComplaintType());
    }

    @Test
    public void anEncryptedBackupIsImportedBackWithItsKeyOnly() throws Exception {
        // Choosing this option produces a .bkp file whose bytes no longer contain the surname.
        activity.findViewById(R.id.export_json_format).performClick();
        File file = createBackup();
        assertTrue(file.getName().endsWith("_backup.bkp"));
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Muster"));

        rename("Someone Else");
        pickAndConfirm(file);
        // The import pauses and asks for the key in a bottom sheet; the stored name stays changed
        // until a key works.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BackupEncryptionKeyBottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // a key of the wrong size and a wrong key of the right size are refused
        String key = RealmEncryptionHelper.getInstance().getEncryptedKeyAsString(1).trim();
        // Three bytes are the wrong size for a key, and the import is refused with a toast.
        scanKey("0a 1b 2c");
        assertEquals(activity.getString(R.string.backup_could_not_be_processed), ShadowToast.getTextOfLatestToast());
        // The toasts are reset so the next assertion sees a new toast rather than this one.
        ShadowToast.reset();
        // The key text is space-separated two-digit hex bytes, and trim keeps the split to bytes
        // only.
        String[] bytes = key.split(" ");
        // another IV turns the opening '{' of the decrypted JSON into ']'
        bytes[32] = String.format("%02x", Integer.parseInt(bytes[32], 16) ^ ('{' ^ ']'));
        scanKey(String.join(" ", bytes));
        assertEquals(activity.getString(R.string.backup_could_not_be_processed), ShadowToast.getTextOfLatestToast());
        // Neither refused key changed the stored patient.
        assertEquals("Someone Else", storedName());

        // the key the security screen shows opens it
        scanKey(key);
        // The name is read straight after the scan without waiting, because the import with the
        // right key has finished once the looper is idle.
        assertEquals("Erika Muster", storedName());
    }
}
