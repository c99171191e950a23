/*
 * Drives the medication list and award list fragments, each added to a bare AppCompatActivity by
 * host(). Before each test the Patient singleton is cleared and ButterKnife's static tap lock is
 * reopened, so nothing left by an earlier test leaks in. Taps go through MedicationTest.click,
 * which runs the main looper after each one. Screens started in response are read back from the
 * activity's Robolectric shadow. The scanner test polls in real time because the drug lookup
 * answers off the main thread.
 */
package de.galtarel.saniq.ui.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.MedicationBuilderFactory;
import de.galtarel.saniq.model.medication.search.MedicationSearch;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.awards.fragment.AwardListFragment;
import de.galtarel.saniq.ui.finding.FindingsTest;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.medication.fragment.MedicationsFragment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The drawer's medication list and award list, each in a plain host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears the static field instance by reflection, so no patient, licence or authentication
        // from an earlier test is still held.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MedicationTest.openButterKnifeTapLock();
    }

    /**
     * setup() takes the activity to resumed, and commitNow adds the fragment at once rather than
     * on a later looper pass. Idling the looper runs the work it posted. The layout pass gives
     * views a size, without which the lists create no rows.
     */
    private static AppCompatActivity host(android.support.v4.app.Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        MedicationTest.layout(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void listShowsEachMedicationAndItsDosesAndOffersManualEntry() {
        // The medication is stored before the fragment is hosted, so it is already there when the
        // list loads.
        Medication medication = new MedicationBuilderFactory().buildMedication().buildDrug().build();
        medication.getDrug().setName("Salbutamol");
        medication.setDosageMorning(2);
        new MedicationRepository().createMedication(medication);

        AppCompatActivity activity = host(new MedicationsFragment());
        RecyclerView list = activity.findViewById(R.id.medication_recyclerview);
        MedicationTest.layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("Salbutamol", ((TextView) list.getChildAt(0).findViewById(R.id.medication_name_text)).getText().toString());
        // Four dose slots joined by dashes; only the morning dose, the first slot, was set to 2.
        assertEquals("2-0-0-0", ((TextView) list.getChildAt(0).findViewById(R.id.medication_hint_text)).getText().toString());
        assertEquals("No intake logged yet", ((TextView) list.getChildAt(0).findViewById(R.id.text_last_intake)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_medications).getVisibility());

        // Without a smart licence the speed dial offers manual entry only.
        View speedDial = activity.findViewById(R.id.speedDialMedication);
        // The dial's last child opens it and its first child is manual entry; tapping in the other
        // order would start nothing.
        assertEquals(2, ((android.view.ViewGroup) speedDial).getChildCount());
        MedicationTest.click(((android.view.ViewGroup) speedDial).getChildAt(1));
        MedicationTest.click(((android.view.ViewGroup) speedDial).getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMedicationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the dial, taps its first item, the scanner, and hands back the code read. */
    private static void scan(AppCompatActivity activity, String code) {
        // Tapping the last child opens the dial and the first starts the scanner for a result.
        // That request is cleared from the started list, so the next started activity a test reads
        // is the one caused by the scan result. The result arrives with RESULT_OK and the code
        // under SCAN_RESULT.
        ViewGroup speedDial = activity.findViewById(R.id.speedDialMedication);
        MedicationTest.click(speedDial.getChildAt(speedDial.getChildCount() - 1));
        MedicationTest.click(speedDial.getChildAt(0));
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** A scanned code opens the new medication with the drug found, unless the list was left before the answer. */
    @Test
    public void aScannedDrugPrefillsTheNewMedicationUnlessTheListWasLeft() throws Exception {
        // scanning is offered to a patient of a centre
        FindingsTest.registerWithTelemedicine();
        // The fragment is kept so the second half of the test can remove it.
        MedicationsFragment fragment = new MedicationsFragment();
        AppCompatActivity activity = host(fragment);

        // The code is sent with a hyphen, and the search found carries it as "10000017" without
        // one.
        scan(activity, "1000-0017");
        Intent next = null;
        // Polls up to 200 rounds of 25 ms, about five seconds, idling the looper each time until a
        // screen is started.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("10000017", ((MedicationSearch) next.getSerializableExtra("medication_search")).getPzn());

        // The fragment is removed straight after the second scan, before the lookup can answer.
        // Forty rounds of 25 ms then give the answer time to arrive, and still no screen may be
        // started.
        scan(activity, "1000-0017");
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void awardListShowsTheNextLevelOfEachAward() {
        // 2.5 million steps earned bronze and silver of the step millionaire.
        for (String level : new String[]{"bronze", "silver"}) {
            // Each award gets the next free primary key before saving, so the two saves do not
            // clash.
            Award award = new Award();
            award.setId(AutoIncrementer.getNextPrimaryKey(Award.class));
            award.setAwardType(EAwardType.STEPS_TOTAL.toString());
            award.setLevel(level);
            award.save();
        }
        AppCompatActivity activity = host(new AwardListFragment());
        RecyclerView list = activity.findViewById(R.id.award_recyclerview);
        MedicationTest.layout(list);
        // There is one row for every award type, in enum order, so a row's position is its type's
        // ordinal. Having silver makes gold the next level, while a type with nothing earned, such
        // as medication, shows bronze.
        assertEquals(EAwardType.values().length, list.getAdapter().getItemCount());
        View stepsTotal = list.getChildAt(EAwardType.STEPS_TOTAL.ordinal());
        assertEquals("Step millionaire", ((TextView) stepsTotal.findViewById(R.id.award_type_text)).getText().toString());
        assertEquals("Nächster Award: Gold", ((TextView) stepsTotal.findViewById(R.id.next_award_text)).getText().toString());
        assertEquals("Nächster Award: Bronze", ((TextView) list.getChildAt(EAwardType.MEDICATION.ordinal()).findViewById(R.id.next_award_text)).getText().toString());

        // The more button starts a detail screen that carries the award type as a string under
        // AWARD_TYPE.
        MedicationTest.click(stepsTotal.findViewById(R.id.more_button));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EAwardType.STEPS_TOTAL.toString(), detail.getStringExtra("AWARD_TYPE"));
    }
}
