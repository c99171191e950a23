/*
 * Runs MainActivity as a registered telemedicine patient against the SaniQServer stub. Before each
 * test, setup starts the stub, clears the Patient singleton and stores registration status 1. It
 * then registers with a code and birth date and puts the returned Authentication on both the
 * patient and the API connector before MainActivity is built. Tests open drawer entries with
 * open(), wait for network answers with waitFor(), and read laid-out rows with row(). They check
 * the server side by calling the same Retrofit endpoints the app uses.
 */
package de.galtarel.saniq.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.IRegisterAPIEndpoint;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.messages.IMessageAPIEndpoint;
import de.galtarel.saniq.api.professional.surveys.ISurveyAPIEndpoint;
import de.galtarel.saniq.model.insurance.Insurance;
import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.patient.Register;
import de.galtarel.saniq.model.repository.survey.RemoteSurveyRepository;
import de.galtarel.saniq.model.survey.session.Answer;
import de.galtarel.saniq.model.survey.session.Session;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.finding.fragment.FindingsFragment;
import de.galtarel.saniq.ui.finding.fragment.LockedFindingsFragment;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.message.activity.ContactInsuranceActivity;
import de.galtarel.saniq.ui.message.activity.MessageDetailActivity;
import de.galtarel.saniq.ui.survey.activity.SurveyDetailActivity;
import de.galtarel.saniq.ui.survey.fragment.SurveyFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import stubserver.SaniQServer;

/**
 * The telemedicine patient's screens, opened from the drawer, against the server replacement:
 * messages, surveys and the treatment tabs; and writing to the insurance.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemedicineScreensTest {
    /**
     * Built anew in each setup, so no drawer state carries between tests.
     */
    private MainActivity main;

    @Before
    public void startAsTelemedicinePatient() throws Exception {
        SaniQServer.start();
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A registration status of 1 in the default preferences is stored alongside the
        // authentication below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("REGISTRATION_STATUS", 1).commit();
        // As RegisterTelemedicineActivity stores a successful registration.
        Register register = new Register();
        register.setCode("SQ7-4711");
        register.setBirthDate(new LocalDate(1968, 4, 12).toDate());
        // The call runs synchronously on the test thread, and the body is the Authentication the
        // stub issues for this code and birth date.
        Authentication authentication = ProfessionalApiConnector.getInstance().getRetrofit()
                .create(IRegisterAPIEndpoint.class).postRegister(register).execute().body();
        Patient patient = Patient.getInstance();
        patient.setAuthentication(authentication);
        patient.save();
        // Set before MainActivity is built, so the screens' first requests carry the
        // authentication, as do the endpoints the tests call themselves.
        ProfessionalApiConnector.getInstance().authenticateFutureRequests(authentication);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each of up to 300 rounds advances the main looper 20 ms and sleeps 10 ms of real time. One
     * more idle follows, so work queued when the condition turned true has run before the caller
     * asserts. A condition never met fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The row at a position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // Up to 4000 px tall so rows further down are laid out too.
        // findViewHolderForAdapterPosition only returns a holder for a row that was laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A RoboMenuItem with the drawer id stands in for a tap in the navigation drawer, and idling
     * runs the fragment change it makes.
     */
    private void open(int navigationItem) {
        main.onNavigationItemSelected(new RoboMenuItem(navigationItem));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The patient id comes from the authentication stored in setup, so it matches what the stub
     * issued.
     */
    private int patientId() {
        return Patient.getInstance().getAuthentication().getPatientId();
    }

    @Test
    public void inboxShowsMessagesTappedOneIsReadAndANewOneIsSent() throws Exception {
        open(R.id.nav_communication);
        RecyclerView inbox = main.findViewById(R.id.inbox_recyclerview);
        // The adapter may still be null before the inbox has loaded, so that is checked first.
        waitFor(() -> inbox.getAdapter() != null && inbox.getAdapter().getItemCount() > 0);
        View welcome = row(inbox, 0);
        assertEquals("Anna Berger", text(welcome, R.id.remote_message_author_name));
        assertTrue(text(welcome, R.id.remote_message_content).startsWith("Willkommen im Telemonitoring"));
        // The welcome message is still unread, and unread messages show their author in bold.
        assertEquals(Typeface.BOLD, ((TextView) welcome.findViewById(R.id.remote_message_author_name)).getTypeface().getStyle());

        welcome.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        MessageDetailActivity detailScreen = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertTrue(text(detailScreen.getWindow().getDecorView(), R.id.text_content).startsWith("Willkommen"));
        IMessageAPIEndpoint messages = ProfessionalApiConnector.getInstance().getRetrofit().create(IMessageAPIEndpoint.class);
        // Opening the detail screen marks the message read on the server. The stub is polled until
        // the first message's status is "read", and a failed call counts as not yet.
        waitFor(() -> {
            try {
                return "read".equals(messages.getMessages(patientId()).execute().body()[0].getStatus());
            } catch (Exception e) {
                return false;
            }
        });

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        EditText field = main.findViewById(R.id.messageEditText);
        View send = main.findViewById(R.id.sendMessageButton);
        // Whitespace alone keeps the send button disabled; real text enables it.
        field.setText("   ");
        assertFalse(send.isEnabled());
        field.setText("Mein Peak-Flow ist heute niedrig");
        assertTrue(send.isEnabled());
        send.performClick();
        // The field is emptied once sending has succeeded, so waiting for it to clear waits for
        // the answer.
        waitFor(() -> field.getText().length() == 0);
        assertEquals("Nachricht erfolgreich gesendet", ShadowToast.getTextOfLatestToast());
        Message[] onServer = messages.getMessages(patientId()).execute().body();
        assertTrue(Arrays.stream(onServer).anyMatch(m -> m.getText().equals("Mein Peak-Flow ist heute niedrig")));
    }

    @Test
    public void surveyIsListedAnsweredAndItsSessionPosted() throws Exception {
        open(R.id.nav_survey);
        RecyclerView list = main.findViewById(R.id.survey_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View entry = row(list, 0);
        assertEquals("Asthma-Kontrolltest", text(entry, R.id.text_survey_name));
        // The count shown is the survey's number of questions, four.
        assertEquals("4 questions", text(entry, R.id.text_survey_question_amount));

        // Opening the survey from its row marks it opened in the local repository under the id
        // passed in the intent.
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SurveyDetailActivity survey = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();
        long surveyId = intent.getLongExtra(SurveyDetailActivity.INTENT_EXTRA_REMOTE_SURVEY_ID, -1);
        assertTrue(new RemoteSurveyRepository().getRemoteSurvey(surveyId).isOpened());

        RecyclerView questions = survey.findViewById(R.id.recyclerview_questions);
        // The first question offers three radio buttons; the first and then the third are tapped.
        View single = row(questions, 0);
        assertEquals("Frage 1", text(single, R.id.survey_question_number));
        RadioGroup choices = (RadioGroup) ((LinearLayout) single.findViewById(R.id.survey_answer_linear_layout)).getChildAt(0);
        assertEquals(3, choices.getChildCount());
        ((RadioButton) choices.getChildAt(0)).performClick();
        ((RadioButton) choices.getChildAt(2)).performClick();
        // Switching the choice leaves only the new answer in the session.
        java.lang.reflect.Field field = SurveyDetailActivity.class.getDeclaredField("session");
        field.setAccessible(true);
        List<Answer> answers = ((Session) field.get(survey)).getSessionAnswers();
        assertEquals(1, answers.size());
        assertEquals(((RadioButton) choices.getChildAt(2)).getText().toString(), answers.get(0).getValue());
        // The third question takes free text and the fourth lets several boxes be ticked, here its
        // first and third. The second question is left unanswered.
        EditText free = (EditText) ((LinearLayout) row(questions, 2).findViewById(R.id.survey_answer_linear_layout)).getChildAt(0);
        free.setText("Alles gut");
        LinearLayout multiple = (LinearLayout) row(questions, 3).findViewById(R.id.survey_answer_linear_layout);
        multiple.getChildAt(0).performClick();
        multiple.getChildAt(2).performClick();

        // Saving posts the session and finishes the screen, so waiting for finishing waits for the
        // post.
        shadowOf(survey).clickMenuItem(R.id.toolbar_save);
        waitFor(survey::isFinishing);
        assertEquals("Fragebogen erfolgreich beantwortet", ShadowToast.getTextOfLatestToast());
        ISurveyAPIEndpoint surveys = ProfessionalApiConnector.getInstance().getRetrofit().create(ISurveyAPIEndpoint.class);
        assertEquals("answered", surveys.index(patientId()).execute().body()[0].getAssignStatus());
        // The session the centre keeps holds both ticked choices.
        Retrofit retrofit = ProfessionalApiConnector.getInstance().getRetrofit();
        // A raw GET on the patient's surveys path returns the sessions the stub stored. The last
        // session of the first survey is read, and the values of its answers with question_id 504
        // are collected in the order posted.
        okhttp3.Request request = new okhttp3.Request.Builder().url(retrofit.baseUrl() + "patients/" + patientId() + "/surveys").build();
        JsonArray sessions = JsonParser.parseString(retrofit.callFactory().newCall(request).execute().body().string())
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("sessions");
        List<String> ticked = new ArrayList<>();
        for (JsonElement posted : sessions.get(sessions.size() - 1).getAsJsonObject().getAsJsonObject("session").getAsJsonArray("session_answers")) {
            if (posted.getAsJsonObject().get("question_id").getAsLong() == 504) {
                ticked.add(posted.getAsJsonObject().get("value").getAsString());
            }
        }
        assertEquals(Arrays.asList("Pollen", "Anstrengung"), ticked);
    }

    @Test
    public void treatmentShowsFindingsAndSurveysOnlyToRegisteredPatients() throws Exception {
        open(R.id.nav_treatment);
        // With an authentication, the treatment screen has three tabs and the last two hold the
        // findings and survey fragments.
        assertEquals(Arrays.asList("Medications", "Findings", "Surveys"), tabTitles());
        assertTrue(page(1) instanceof FindingsFragment);
        assertTrue(page(2) instanceof SurveyFragment);

        // Without telemedicine and without a smart licence.
        Patient.getInstance().setAuthentication(null);
        Patient.getInstance().save();
        open(R.id.nav_treatment);
        assertEquals(Arrays.asList("Medications", "Findings"), tabTitles());
        assertTrue(page(1) instanceof LockedFindingsFragment);
    }

    @Test
    public void aPznScannedFromTheTreatmentDialOpensTheAddScreenWithTheDrugFound() throws Exception {
        open(R.id.nav_treatment);
        // The hub's own dial (the medications tab inside the pager has another): scan, search, enter, main button.
        ViewGroup hub = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        // The dial is found by position, second from the end of the hub's view. Its fourth child
        // opens it and its first starts the scanner.
        ViewGroup dial = (ViewGroup) hub.getChildAt(hub.getChildCount() - 2);
        dial.getChildAt(3).performClick();
        dial.getChildAt(0).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanner is in the list of started screens too.
        shadowOf(main).getNextStartedActivity();

        // The scanner result carries the PZN under the ZXing scan result extra. The add screen is
        // started once the drug lookup answers, and its name field holds the drug found.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "10000017"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Salbutamol Inhalat 100 µg", ((EditText) add.findViewById(R.id.medication_name_text_input)).getText().toString());
    }

    @Test
    public void insuranceIsChosenReportedAndWrittenTo() throws Exception {
        ContactInsuranceActivity contact = Robolectric.buildActivity(ContactInsuranceActivity.class).setup().get();
        Spinner insurances = contact.findViewById(R.id.insurance_spinner);
        // The first insurance the stub offers is selected without any choice being made.
        assertEquals("Example Health Insurance", insurances.getSelectedItem().toString());
        Insurance chosen = (Insurance) insurances.getSelectedItem();

        contact.findViewById(R.id.send_email_button).performClick();
        // Sending starts a chooser that wraps an ACTION_SEND intent addressed to the chosen
        // insurance's email.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(chosen.getEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // start() hands back the stub, whose record of insurance contacts must come to include the
        // chosen insurance's name.
        SaniQServer server = SaniQServer.start();
        waitFor(() -> server.insuranceContacts().contains(chosen.getName()));
    }

    private List<String> tabTitles() {
        TabLayout tabs = main.findViewById(R.id.treatment_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf keeps a tab without text from throwing, turning it into "null".
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private Fragment page(int position) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Only the type of the page at that position is checked.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }
}
