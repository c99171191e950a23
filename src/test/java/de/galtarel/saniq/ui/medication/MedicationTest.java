/*
 * Takes medications through their screens in Robolectric: saving one with reminders, the daily
 * alarm and the receiver-to-service chain it fires, and logging an intake. It also covers
 * restocking, deleting, and the drug search against the SaniQServer stub. layout, click and
 * openButterKnifeTapLock are package-visible and shared with MedicationListTest. setUp clears the
 * Patient singleton and sends RxJava io work to the immediate scheduler, and tearDown removes that
 * hook again. Work that answers later is awaited by polling with sleep() and idling the main
 * looper.
 */
package de.galtarel.saniq.ui.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.MedicationBuilderFactory;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.medication.activity.MedicationDetailActivity;
import de.galtarel.saniq.ui.medication.activity.SearchMedicationActivity;
import de.galtarel.saniq.ui.medication.receiver.MedicationAlarmReceiver;
import de.galtarel.saniq.ui.medication.service.MedicationAlarmIntentService;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.SaniQServer;

/**
 * Medications through their screens: adding one with a reminder (its alarm and notification),
 * logging an intake, deleting it, and pre-filling it from the drug search.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Reopened before anything else, because a previous test may have ended right after a tap.
        openButterKnifeTapLock();
        // Clears the static Patient field instance so each test starts without a patient.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The spinners are filled on the io scheduler; run that work at once.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Without this reset, the immediate io scheduler would stay in place for tests of other
        // classes.
        RxJavaHooks.reset();
    }

    /**
     * Measures at exactly 1080 px wide and up to 1920 px tall, then lays out at the measured
     * height. A RecyclerView never measured has no size and creates no rows, and getChildAt would
     * return null.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * The dosage unit "Puff" is what the intake dialog shows after the amount. The returned id is
     * read from the medication after createMedication has stored it.
     */
    private static long storeMedication(String name) {
        Medication medication = new MedicationBuilderFactory().buildMedication().buildDrug().build();
        medication.getDrug().setName(name);
        medication.setDosageUnit("Puff");
        new MedicationRepository().createMedication(medication);
        return medication.getId();
    }

    /**
     * A tap as a user makes it: ButterKnife ignores taps until the main looper has run once since
     * the last one, so the looper is idled after each.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** ButterKnife's tap lock is static; a test that ended right after a tap leaves it shut. */
    static void openButterKnifeTapLock() throws Exception {
        // Sets the static boolean enabled on ButterKnife's debouncing listener back to true by
        // reflection.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void addedMedicationGetsADailyAlarmThatNotifies() {
        AddMedicationActivity activity = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.medication_name_text_input)).setText("Salbutamol");
        ((EditText) activity.findViewById(R.id.intake_morning_dosage_text)).setText("2");
        RecyclerView reminders = activity.findViewById(R.id.medication_reminder_list_view);
        layout(reminders);
        // One reminder row per daily slot; only the first one's switch is tapped before saving.
        assertEquals(4, reminders.getChildCount());
        click(reminders.getChildAt(0).findViewById(R.id.switch_toggle_notification));
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);

        assertTrue(activity.isFinishing());
        Medication medication = new MedicationRepository().getAllMedications().get(0);
        assertEquals("Salbutamol", medication.getDrug().getName());
        assertEquals(2, medication.getDosageMorning());
        // Reminders are stored under the type "medication_" plus the medication id. All four rows
        // are saved, but only the first is enabled.
        List<AlarmNotification> alarms = new AlarmNotificationRepository().getAlarmNotificationsByType("medication_" + medication.getId());
        assertEquals(4, alarms.size());
        assertTrue(alarms.get(0).isEnabled());
        assertFalse(alarms.get(1).isEnabled());

        // Only the switched-on morning reminder is scheduled, once a day.
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Only the enabled reminder reaches the alarm manager. It repeats every INTERVAL_DAY, and
        // its first trigger is the time stored with the reminder.
        assertEquals(1, alarmManager.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(alarms.get(0).getTriggerAtMillis(), alarm.getTriggerAtMs());

        // The alarm fires: the receiver starts the service, which posts the reminder.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new MedicationAlarmReceiver().onReceive(context, fired);
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MedicationAlarmIntentService.class.getName(), serviceIntent.getComponent().getClassName());
        // The service is built from the intent the receiver started and given a start command with
        // flags 0 and start id 1.
        Robolectric.buildService(MedicationAlarmIntentService.class, serviceIntent).create().startCommand(0, 1);
        String text = null;
        // Polls up to 100 rounds of looper idle plus 25 ms, checking every posted notification for
        // text. The last one with text wins.
        for (int i = 0; i < 100 && text == null; i++) {
            ShadowLooper.idleMainLooper();
            for (Notification notification : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                CharSequence content = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (content != null) {
                    text = content.toString();
                }
            }
            sleep();
        }
        assertEquals("Time to take Salbutamol", text);
    }

    @Test
    public void intakeLoggedOnTheDetailScreenIsStoredAndListed() {
        long id = storeMedication("Budesonid");
        // The detail screen finds the medication by the id in this extra.
        Intent intent = new Intent(context, MedicationDetailActivity.class).putExtra(MedicationDetailActivity.INTENT_EXTRA_MEDICATION_ID, id);
        MedicationDetailActivity activity = Robolectric.buildActivity(MedicationDetailActivity.class, intent).setup().get();
        assertEquals("Budesonid", ((TextView) activity.findViewById(R.id.drug_name)).getText().toString());

        // Each tap on increase adds one, so two taps show "2 Puff" with the unit stored by
        // storeMedication.
        click(activity.findViewById(R.id.take_medication_button));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.increase_intake));
        click(sheet.findViewById(R.id.increase_intake));
        assertEquals("2 Puff", ((TextView) sheet.findViewById(R.id.intake_amount_text)).getText().toString());
        // Logging stores one intake with count 2. The list row shows it as count, " x " and drug
        // name, and the empty hint is gone.
        click(sheet.findViewById(R.id.log_intake_button));
        ShadowLooper.idleMainLooper();

        Medication stored = new MedicationRepository().getMedication(id);
        assertEquals(1, stored.getIntakes().size());
        assertEquals(2, stored.getIntakes().get(0).getIntakeCount());
        RecyclerView intakes = activity.findViewById(R.id.intake_recyclerview);
        layout(intakes);
        assertEquals("2 x Budesonid", ((TextView) intakes.getChildAt(0).findViewById(R.id.intake_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());
    }

    /** A restock count that is no number keeps the dialog open, its field showing the error. */
    @Test
    public void restockWithoutANumberKeepsTheDialogOpenWithItsError() {
        // a premium purchase offers restocking
        context.getSharedPreferences("saniq", Context.MODE_PRIVATE).edit().putBoolean("PREMIUM_PURCHASE_VALID", true).commit();
        // Restocking is offered only because the premium flag was written first.
        long id = storeMedication("Budesonid");
        Intent intent = new Intent(context, MedicationDetailActivity.class).putExtra(MedicationDetailActivity.INTENT_EXTRA_MEDICATION_ID, id);
        MedicationDetailActivity activity = Robolectric.buildActivity(MedicationDetailActivity.class, intent).setup().get();

        click(activity.findViewById(R.id.restock_supply_button));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.supply_input)).setText("abc");
        click(dialog.getActionButton(DialogAction.POSITIVE));

        assertTrue(dialog.isShowing());
        // The error is read from the TextInputLayout around the field, not from the EditText.
        assertEquals("Invalid number", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.supply_input_layout)).getError()));
    }

    @Test
    public void deletingFromTheDetailScreenRemovesMedicationAndReminders() {
        long id = storeMedication("Formoterol");
        // Saved under the same "medication_" type the delete must clear, so the last assertion
        // shows reminders go with the medication.
        AlarmNotification reminder = new AlarmNotification();
        reminder.setId(1);
        reminder.setAlarmType("medication_" + id);
        reminder.setNotificationTime("8:0");
        reminder.setEnabled(true);
        reminder.save();
        Intent intent = new Intent(context, MedicationDetailActivity.class).putExtra(MedicationDetailActivity.INTENT_EXTRA_MEDICATION_ID, id);
        MedicationDetailActivity activity = Robolectric.buildActivity(MedicationDetailActivity.class, intent).setup().get();

        shadowOf(activity).clickMenuItem(R.id.toolbar_delete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertTrue(new MedicationRepository().getAllMedications().isEmpty());
        assertTrue(new AlarmNotificationRepository().getAlarmNotificationsByType("medication_" + id).isEmpty());
    }

    @Test
    public void aDrugFoundBySearchPrefillsTheNewMedication() throws Exception {
        // The stub is started before the activity so the search requests reach it.
        SaniQServer.start();
        SearchMedicationActivity activity = Robolectric.buildActivity(SearchMedicationActivity.class).setup().get();
        RecyclerView results = search(activity, "salbutamol");
        // The stub answers "salbutamol" with exactly one drug, whose PZN the row shows with a "PZN
        // " prefix.
        assertEquals(1, results.getAdapter().getItemCount());
        layout(results);
        assertEquals("PZN 10000017", ((TextView) results.getChildAt(0).findViewById(R.id.medication_search_drug_pzn)).getText().toString());

        // Tapping a result starts the add screen, and building that screen from the started intent
        // fills its name field with the drug's full name.
        click(results.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class, next).setup().get();
        assertEquals("Salbutamol Inhalat 100 µg", ((EditText) add.findViewById(R.id.medication_name_text_input)).getText().toString());
    }

    /** Clearing the field after a search brings the voice input back; no empty search is sent. */
    @Test
    public void clearingTheSearchBringsBackTheVoiceInput() throws Exception {
        SaniQServer.start();
        SearchMedicationActivity activity = Robolectric.buildActivity(SearchMedicationActivity.class).setup().get();
        assertEquals(1, search(activity, "salbutamol").getAdapter().getItemCount());

        // Clearing after a search must not send an empty query.
        click(activity.findViewById(R.id.clear_text_button));
        // past the 600 ms after which a search would be sent, and its answer
        for (int i = 0; i < 60; i++) {
            sleep();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_input_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_search_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.medication_search_empty_state).getVisibility());
    }

    /** Types the name and waits for the results list to fill. */
    private static RecyclerView search(SearchMedicationActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.search_medication_input)).setText(name);
        // Polls up to 200 rounds of 25 ms, about five seconds. The list is returned even if still
        // empty, so the caller's count assertion reports the failure.
        RecyclerView results = activity.findViewById(R.id.medication_search_results_recyclerview);
        // The search is sent 600 ms after the last key; its answer arrives on the main thread.
        for (int i = 0; i < 200 && results.getAdapter().getItemCount() == 0; i++) {
            sleep();
            ShadowLooper.idleMainLooper();
        }
        return results;
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // The interrupt flag is set again rather than thrown, so a polling loop simply carries
            // on to its limit.
            Thread.currentThread().interrupt();
        }
    }
}
