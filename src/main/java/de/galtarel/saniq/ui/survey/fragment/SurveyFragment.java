/*
 * Shows the current patient's remote surveys in a list with pull-to-refresh. onCreateView inflates
 * and binds the layout, then installs the toolbar as the action bar with a menu icon that opens
 * the host's navigation drawer. onViewCreated wires the RecyclerView and the refresh gesture and
 * starts the first fetch. fetchSurveys requests the surveys for the patient id asynchronously, and
 * its callbacks return to the main thread to stop the spinner and then either show the empty-state
 * text or store the surveys and rebuild the adapter from the repository. The surveys list is
 * shared by the first adapter and the network callback.
 */
package de.galtarel.saniq.ui.survey.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.surveys.ISurveyAPIEndpoint;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.survey.RemoteSurveyRepository;
import de.galtarel.saniq.model.survey.RemoteSurvey;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.survey.adapter.SurveyListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyFragment extends Fragment {
    private static final String TAG = "SurveyFragment";

    @BindView(R.id.survey_recyclerview)
    protected RecyclerView surveyRecyclerView;
    @BindView(R.id.survey_refresh_container)
    protected SwipeRefreshLayout surveyRefreshContainer;
    @BindView(R.id.empty_surveys)
    protected TextView emptySurveysTextView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Holds the last non-null response body. The first adapter is built on this same list, and
     * fetchSurveys clears and refills it before any repository write.
     */
    final List<RemoteSurvey> surveys = new ArrayList<>();

    /**
     * Each call enqueues a new index request for the patient id read at that moment, so every
     * pull-to-refresh issues its own request and gets its own callback.
     */
    private void fetchSurveys() {
        ProfessionalApiConnector.getInstance().getRetrofit().create(ISurveyAPIEndpoint.class)
                .index(Patient.getInstance().getAuthentication().getPatientId()).enqueue(new Callback<RemoteSurvey[]>() {
            @Override
            public void onFailure(@NonNull Call<RemoteSurvey[]> call, @NonNull Throwable t) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e(TAG, String.valueOf(t.getMessage()), t);
                // The spinner is stopped on failure so the gesture can be retried; the list keeps
                // whatever it showed before.
                new Handler(Looper.getMainLooper()).post(() -> surveyRefreshContainer.setRefreshing(false));
            }

            @Override
            public void onResponse(@NonNull Call<RemoteSurvey[]> call, @NonNull Response<RemoteSurvey[]> response) {
                // The work is posted to the main looper because it changes views and the shared
                // list.
                new Handler(Looper.getMainLooper()).post(() -> {
                    surveyRefreshContainer.setRefreshing(false);
                    // A null body, which Retrofit returns for non-2xx responses, leaves the list
                    // and views unchanged; only the spinner stops.
                    if (response.body() != null) {
                        surveys.clear();
                        Collections.addAll(surveys, response.body());
                        // An empty array only swaps the visible views; the repository is not
                        // written, so previously stored surveys stay in it.
                        if (surveys.isEmpty()) { // Show empty survey list
                            emptySurveysTextView.setVisibility(View.VISIBLE);
                            surveyRecyclerView.setVisibility(View.INVISIBLE);
                        } else { // Store and update list of surveys
                            // Non-empty results are written to the repository first. The new
                            // adapter is then built from getAllRemoteSurveys, so the list shows
                            // everything the repository holds rather than only this response.
                            new RemoteSurveyRepository().createOrUpdateRemoteSurveys(surveys);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                surveyRecyclerView.setAdapter(new SurveyListAdapter(new RemoteSurveyRepository().getAllRemoteSurveys()));
                                emptySurveysTextView.setVisibility(View.INVISIBLE);
                                surveyRecyclerView.setVisibility(View.VISIBLE);
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surveys, container, false);
        // Binding must come before any use of the view fields; the toolbar is null until then.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menuitem_survey));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // Without this, onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the menu indicator set in onCreateView. The cast below requires the
        // host to be MainActivity, otherwise it throws ClassCastException.
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        surveyRecyclerView.setHasFixedSize(true);
        surveyRecyclerView.setEnabled(true);
        surveyRecyclerView.setClickable(true);
        surveyRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the shared list, which is empty until a fetch fills it; a
        // successful non-empty fetch replaces this adapter.
        surveyRecyclerView.setAdapter(new SurveyListAdapter(surveys));

        // Divider decoration
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(surveyRecyclerView.getContext(),
                layoutManager.getOrientation());
        surveyRecyclerView.addItemDecoration(dividerItemDecoration);

        // Add swipe container
        surveyRefreshContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        surveyRefreshContainer.setOnRefreshListener(() -> {
            surveyRefreshContainer.setRefreshing(true);
            fetchSurveys();
        });
        // Calling setRefreshing from code does not fire the refresh listener, so the spinner is
        // turned on here and the fetch is started directly below.
        surveyRefreshContainer.setRefreshing(true);

        fetchSurveys();

        super.onViewCreated(view, savedInstanceState);
    }
}
