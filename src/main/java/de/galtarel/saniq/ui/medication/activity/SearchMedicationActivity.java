/*
 * Lets the user search medications by name, typed or spoken, and lists the matches returned
 * through the injected Retrofit connector. onCreate injects the connector, binds views, sets up
 * the toolbar and the RecyclerView, then attaches a TextWatcher that debounces edits with a Timer.
 * 600 ms after the last non-empty edit it sends a search request, and a successful response
 * refills the shared medicationSearchList shown by the adapter. Speech input starts in
 * onVoiceInputButtonClicked and returns in onActivityResult, where the recognized text is written
 * into the field and so follows the same debounced search path. Three display helpers switch which
 * of the voice, progress and clear controls is visible beside the input.
 */
package de.galtarel.saniq.ui.medication.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.medication.IMedicationSearchEndpoint;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.search.MedicationSearch;
import de.galtarel.saniq.ui.medication.adapter.MedicationSearchAdapter;
import de.galtarel.saniq.ui.medication.di.component.DaggerSearchMedicationActivityComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchMedicationActivity extends AppCompatActivity {
    /**
     * Request code that ties the recognizer launch in onVoiceInputButtonClicked to its result in
     * onActivityResult.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Filled by the Dagger component at the start of onCreate; every search builds its endpoint
     * proxy from it, so it must be set before any text is entered.
     */
    @Inject
    @Named("saniq_api_connector")
    Retrofit apiConnector;

    @BindView(R.id.search_medication_input)
    protected TextInputEditText searchMedicationInput;

    @BindView(R.id.medication_search_results_recyclerview)
    protected RecyclerView medicationSearchResultsRecyclerview;

    @BindView(R.id.clear_text_button)
    protected ImageButton clearTextButton;

    @BindView(R.id.voice_input_button)
    protected ImageButton voiceInputButton;

    @BindView(R.id.progress_search_bar)
    protected ProgressBar progressSearchBar;

    @BindView(R.id.medication_search_empty_state)
    ConstraintLayout medicationEmptyStateConstraintLayout;

    /**
     * Backing list passed to MedicationSearchAdapter in setupSearchList; responses clear and
     * refill this same instance rather than assigning a new list, then notify the adapter.
     */
    private final List<MedicationSearch> medicationSearchList = new ArrayList<>();
    /**
     * Holds the most recently scheduled search; each text change cancels it, and onDestroy cancels
     * it so no pending search fires after the activity is gone.
     */
    private Timer timer;

    /**
     * Displays the ui elements related for to the user input
     */
    private void displayClearInput() {
        // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE, so only the clear button shows;
        // INVISIBLE keeps each control's layout space.
        voiceInputButton.setVisibility(4);
        progressSearchBar.setVisibility(4);
        clearTextButton.setVisibility(0);
    }

    /**
     * Displays the ui elements related for to the progressbar
     */
    private void displaySearchProgress() {
        // Same constants: only the progress bar shows while a request is pending.
        voiceInputButton.setVisibility(4);
        progressSearchBar.setVisibility(0);
        clearTextButton.setVisibility(4);
    }

    /**
     * Displays the ui elements related for to the voice input
     */
    private void displayVoiceInput() {
        // Shown when the field is empty, offering speech input in place of clearing.
        voiceInputButton.setVisibility(0);
        clearTextButton.setVisibility(4);
        progressSearchBar.setVisibility(4);
    }

    /**
     * Build the search list for medication with a layout manager
     */
    private void setupSearchList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        medicationSearchResultsRecyclerview.setHasFixedSize(true);
        medicationSearchResultsRecyclerview.setEnabled(true);
        medicationSearchResultsRecyclerview.setClickable(true);
        medicationSearchResultsRecyclerview.setLayoutManager(layoutManager);
        medicationSearchResultsRecyclerview.setAdapter(new MedicationSearchAdapter(medicationSearchList));

        // add dividers between entries
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(medicationSearchResultsRecyclerview.getContext(), layoutManager.getOrientation());
        medicationSearchResultsRecyclerview.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled recognizer returns a different result code, and
        // other request codes belong to other launches.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_SPEECH_INPUT) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first recognition result is taken as the spoken text; setting it fires the
                // TextWatcher, which schedules a search exactly as typing would.
                searchMedicationInput.setText(result.get(0));
            }
        }
    }

    @OnClick(R.id.clear_text_button)
    public void onClearTextButton(ImageButton imageButton) {
        // Setting an empty text fires the TextWatcher: beforeTextChanged briefly shows the clear
        // button, onTextChanged cancels the pending search and restores the voice button, and
        // afterTextChanged returns early, so clearing never sends a request.
        displayVoiceInput();
        searchMedicationInput.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first because apiConnector stays null until the component fills it.
        DaggerSearchMedicationActivityComponent.create().inject(this);

        setContentView(R.layout.activity_search_medication);
        // Must follow setContentView, since the bindings look up views in the inflated layout.
        ButterKnife.bind(this);

        // Hidden until a successful response returns an empty result list.
        medicationEmptyStateConstraintLayout.setVisibility(View.INVISIBLE);

        // setup the toolbar with the menu button
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.search_medication));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setupSearchList();

        // perform a request for a new search input
        searchMedicationInput.addTextChangedListener(new TextWatcher() {

            // Android calls beforeTextChanged, then this, then afterTextChanged for every edit;
            // cancelling here drops the search scheduled by the previous keystroke, so typing
            // three letters quickly leaves only the timer from the last letter, which fires 600 ms
            // after it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // reset the timer on each input
                if (timer != null) {
                    timer.cancel();
                }

                // An emptied field swaps back to the voice button, undoing the clear button set
                // just before in beforeTextChanged.
                if (s.toString().isEmpty()) {
                    displayVoiceInput();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit, including one that empties the field, first shows the clear button.
                displayClearInput();
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String name = s.toString();
                // No search for empty input; the timer cancelled in onTextChanged is not replaced.
                if (name.isEmpty()) {
                    return;
                }
                // A new Timer is needed per edit because a cancelled Timer cannot schedule further
                // tasks.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    // Runs on the Timer's own thread, so the progress display is posted to the
                    // main looper rather than changed directly.
                    @Override
                    public void run() {
                        // show the progress on the ui thread, then request matching medications and update the view if data was loaded
                        new Handler(Looper.getMainLooper()).post(SearchMedicationActivity.this::displaySearchProgress);
                        Drug med = new Drug();
                        // The text was captured on the main thread when the edit completed.
                        med.setName(name);
                        // The Drug is wrapped in a Medication, which forms the request body for
                        // the search endpoint.
                        Medication body = new Medication(med);

                        // A fresh endpoint proxy is created from apiConnector per search, and
                        // enqueue sends the call asynchronously.
                        apiConnector.create(IMedicationSearchEndpoint.class).search(body).enqueue(new Callback<MedicationSearch[]>() {
                            @Override
                            public void onResponse(@NonNull Call<MedicationSearch[]> call, @NonNull Response<MedicationSearch[]> response) {
                                // Only a successful response with a body replaces the list; an
                                // error status or missing body leaves the previous results shown
                                // and just restores the clear button.
                                if (response.isSuccessful() && response.body() != null) {
                                    medicationSearchList.clear();
                                    Collections.addAll(medicationSearchList, response.body());
                                    medicationSearchResultsRecyclerview.getAdapter().notifyDataSetChanged();
                                    displayClearInput();
                                    // The empty-state layout appears only when the server returned
                                    // zero matches, such as an empty array for an unknown name.
                                    medicationEmptyStateConstraintLayout.setVisibility(medicationSearchList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                                } else {
                                    displayClearInput();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<MedicationSearch[]> call, @NonNull Throwable t) {
                                // String.valueOf turns a null message into the text "null" for the
                                // log entry.
                                Log.e(SearchMedicationActivity.class.getName(), String.valueOf(t.getMessage()));
                                // Every transport failure is reported to the user as missing
                                // network.
                                Toast.makeText(SearchMedicationActivity.this, getString(R.string.network_required), Toast.LENGTH_SHORT).show();
                                displayClearInput();
                            }
                        });
                    }
                }, 600);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a search still waiting on its delay so its task does not run after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, including the up arrow enabled in onCreate, leaves the screen
        // via back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.voice_input_button)
    public void onVoiceInputButtonClicked(ImageButton voiceInputButton) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition language follows the device locale.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Jetzt sprechen");

        try {
            // The result comes back to onActivityResult under REQ_CODE_SPEECH_INPUT.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app on the device handles ACTION_RECOGNIZE_SPEECH; the user gets a
            // short toast instead.
            Toast.makeText(this, "Spracheingabe nicht unterstützt",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
