/*
 * Exercises the settings screen in Robolectric. openSettings starts SaniQServer, writes
 * REGISTRATION_STATUS 1, builds MainActivity and selects the settings drawer item; click taps a
 * preference row by key and idles the main looper. One test follows the profile entry to
 * ProfileSettingsActivity, saves a name through its dialog, and checks it on the repository's
 * patient and in the summary. The other taps the terms entry, waits for the chooser that the
 * background download ends with, and reads the saved PDF with PDFBox. GoogleFitTest reuses both
 * public static helpers.
 */
package de.galtarel.saniq.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.patient.PatientRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.settings.activity.ProfileSettingsActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.SaniQServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void forgetCachedPatient() throws Exception {
        // Patient caches its instance statically; each test has a fresh database.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null target clears the static field for the whole process.
        instance.set(null, null);
    }

    /** Taps the row of the preference with this key in a preference list. */
    public static void click(ListView list, String key) {
        // Searching the adapter instead of the child views also finds rows that are not laid out;
        // items that are not Preferences are skipped.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // performItemClick on a freshly built row runs the list's item-click handling,
                // which reaches the preference's own click.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // An unknown key fails the test here rather than later with a confusing null.
        throw new AssertionError("no preference " + key);
    }

    /** Starts the app past its intro and opens the settings from the drawer; answers the main screen. */
    public static MainActivity openSettings() throws Exception {
        SaniQServer.start();
        // commit is synchronous, so the flag is written before MainActivity reads it during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("REGISTRATION_STATUS", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // The activity's navigation handler is called directly with the menu item instead of
        // opening the drawer and tapping.
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_settings));
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void theSettingsOpenTheProfileWhereTheNameIsStoredWithThePatient() throws Exception {
        MainActivity main = openSettings();

        click(main.findViewById(android.R.id.list), "settings_my_profile");
        // Robolectric records started activities without launching them, so the intent is taken
        // here and the profile screen is built from it by hand.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileSettingsActivity.class.getName(), profile.getComponent().getClassName());

        ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class, profile).setup().get();
        // Clicking the EditTextPreference opens its dialog, which becomes the latest dialog used
        // below.
        click(activity.getListView(), "settings_name");
        EditTextPreference name = (EditTextPreference) activity.getPreferenceManager().findPreference("settings_name");
        name.getEditText().setText("Erika Muster");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The saved name reaches both the patient record and the preference summary.
        assertEquals("Erika Muster", new PatientRepository().getPatient().getUserName());
        assertEquals("Erika Muster", name.getSummary().toString());
    }

    @Test
    public void theGtcItemDownloadsTheTermsAndOpensThem() throws Exception {
        MainActivity main = openSettings();

        click(main.findViewById(android.R.id.list), "settings_gtc");
        // The download runs in the background; when it is done a viewer is asked to open the PDF.
        Intent chooser = null;
        // Polls up to 200 times at 25 ms each, about 5 s, idling the looper each round so work
        // posted when the background download finishes can start the chooser; if nothing starts,
        // chooser stays null and the next line throws.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(main).getNextStartedActivity();
        }
        // The chooser carries the actual view intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("/documents/agb.pdf", view.getData().getPath());
        // The file on disk sits under the files directory at the same relative path as the
        // intent's URI path.
        File pdf = new File(main.getFilesDir(), "documents/agb.pdf");
        // try-with-resources closes the document, and finding the heading text proves the saved
        // file is a readable PDF of the terms.
        try (PDDocument document = PDDocument.load(pdf)) {
            assertTrue(new PDFTextStripper().getText(document).contains("1. Geltungsbereich"));
        }
    }
}
