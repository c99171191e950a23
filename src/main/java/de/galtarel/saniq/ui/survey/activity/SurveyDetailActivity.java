/*
 * Opens one stored remote survey, chosen by an id from the launching intent, and lists its
 * questions for answering. onCreate looks the survey up in the repository, marks it opened on the
 * first visit, creates an empty Session and gives that same Session to the question adapter, whose
 * answer widgets fill it in. Choosing the save item wraps the Session in a RemoteSession and posts
 * it through the Retrofit survey endpoint. A successful response closes the screen, and any other
 * toolbar item closes it at once.
 */
package de.galtarel.saniq.ui.survey.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.surveys.ISurveyAPIEndpoint;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.survey.RemoteSurveyRepository;
import de.galtarel.saniq.model.survey.RemoteSurvey;
import de.galtarel.saniq.model.survey.session.RemoteSession;
import de.galtarel.saniq.model.survey.session.Session;
import de.galtarel.saniq.ui.survey.adapter.SurveyQuestionListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the questions of a remote survey
 *
 */
public class SurveyDetailActivity extends AppCompatActivity
{
    /**
     * Key for the survey id as a long extra; the survey list puts the tapped row's id here.
     */
    public static final String INTENT_EXTRA_REMOTE_SURVEY_ID = "INTENT_EXTRA_REMOTE_SURVEY_ID";
    private static final String TAG = "SurveyDetail";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.recyclerview_questions)
    protected RecyclerView recyclerViewQuestions;
    private RemoteSurvey remoteSurvey;
    /**
     * The one answer store for this screen: the adapter writes into it and the save item uploads
     * it, so it must exist before createQuestionList runs.
     */
    private Session session;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.menuitem_treatment));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* EXTRA DATA OVER NOTIFICATIONS */
        long id = getIntent().getLongExtra(INTENT_EXTRA_REMOTE_SURVEY_ID, -1);
        // -1 marks a missing long extra; a launch from a push notification carries the id as an
        // int under another key, e.g. an int 12 becomes the long 12 here.
        if (id == -1) {
            id = getIntent().getIntExtra("PUSH_PATIENT_SURVEY_ID", -1);
        }

        remoteSurvey = new RemoteSurveyRepository().getRemoteSurvey(id);
        // When no survey matches the id, the screen closes; the return stops onCreate before it
        // uses the null survey.
        if (remoteSurvey == null) {
            this.onBackPressed();
            return;
        }

        // Saving only on the first open persists the flag that the survey list reads to drop the
        // bold name.
        if (!remoteSurvey.isOpened()) {
            remoteSurvey.setOpened(true);
            new RemoteSurveyRepository().save(remoteSurvey);
        }

        session = new Session();
        createQuestionList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as the home-as-up arrow enabled above, leaves the screen.
        if (item.getItemId() == R.id.toolbar_save) {
            RemoteSession remoteSession = new RemoteSession();
            remoteSession.setSession(session);
            createRemoteSession(remoteSession);
        } else {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void createQuestionList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewQuestions.setHasFixedSize(true);
        recyclerViewQuestions.setEnabled(true);
        recyclerViewQuestions.setClickable(true);
        recyclerViewQuestions.setLayoutManager(linearLayoutManager);

        if (remoteSurvey != null) {
            SurveyQuestionListAdapter surveyQuestionListAdapter = new SurveyQuestionListAdapter(remoteSurvey.getSurvey().getSurveyQuestions(), session);
            recyclerViewQuestions.setAdapter(surveyQuestionListAdapter);
        }
    }

    /**
     * Posts the session for the current patient and survey, with the survey id narrowed to int.
     * onFailure logs and shows an error toast, so the screen stays open. Retrofit calls onResponse
     * for any HTTP status, so the success toast and close follow only a successful status.
     */
    private void createRemoteSession(RemoteSession session) {
        // The endpoint proxy is built anew on each save from the shared Retrofit instance.
        ISurveyAPIEndpoint api = ProfessionalApiConnector.getInstance().getRetrofit().create(ISurveyAPIEndpoint.class);
        api.createSession(Patient.getInstance().getAuthentication().getPatientId(), (int) remoteSurvey.getId(), session).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                Log.e(TAG, "Session upload failed", t);
                Toast.makeText(ContextHelper.getInstance().getContext(), "Fragebogen konnte nicht gesendet werden", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // The result handling is posted to the main looper, so the toast and onBackPressed
                // run on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        if (!response.isSuccessful()) {
                            Log.e(TAG, "Session upload failed with status " + response.code());
                            Toast.makeText(ContextHelper.getInstance().getContext(), "Fragebogen konnte nicht gesendet werden", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(ContextHelper.getInstance().getContext(), "Fragebogen erfolgreich beantwortet", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                    }
                });
            }
        });
    }
}
