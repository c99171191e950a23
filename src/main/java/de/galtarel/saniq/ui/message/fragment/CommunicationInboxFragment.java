/*
 * Shows the patient's received messages in a list and reloads them from the server on create and
 * on swipe. getRemoteInboxMessages enqueues a getMessages call. A non-empty result is saved
 * through MessageRepository, and the list is rebuilt from the repository's contents sorted
 * descending. An empty result hides the list and shows the empty text instead. Every outcome,
 * including a null body or a failure, stops the refresh spinner on the main thread.
 */
package de.galtarel.saniq.ui.message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.messages.IMessageAPIEndpoint;
import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.message.MessageRepository;
import de.galtarel.saniq.ui.message.adapter.MessagesInboxAdapter;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the inbox fragment of {@link CommunicationTabFragment}, where the user can see the
 * received messages.
 *
 */
public class CommunicationInboxFragment extends Fragment {
    private static final String TAG = "CommunicationInbox";

    @BindView(R.id.inbox_recyclerview)
    protected RecyclerView inboxRecyclerView;

    @BindView(R.id.empty_inbox)
    protected TextView emptyInboxText;

    @BindView(R.id.communication_swipe_refresh_layout)
    protected SwipeRefreshLayout communicationSwipeRefreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_communication_inbox, container, false);
        ButterKnife.bind(this, root);

        // The layout manager and divider are set before the first fetch, and both steps rely on
        // the views bound just above.
        setupInboxRecyclerView();
        getRemoteInboxMessages();

        communicationSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // A swipe reruns the same fetch, which turns the spinner on again itself.
        communicationSwipeRefreshLayout.setOnRefreshListener(this::getRemoteInboxMessages);

        super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    /**
     * Gets the inbox messages from the server, stores them and sets them to the recyclerview
     */
    private void getRemoteInboxMessages() {
        IMessageAPIEndpoint messageEndPoint = ProfessionalApiConnector.getInstance().getRetrofit().create(IMessageAPIEndpoint.class);
        Call<Message[]> call = messageEndPoint.getMessages(Patient.getInstance().getAuthentication().getPatientId());

        // The spinner is switched on before enqueue, so the callback's later setRefreshing(false)
        // always comes after it.
        communicationSwipeRefreshLayout.setRefreshing(true);
        call.enqueue(new Callback<Message[]>() {
            @Override
            public void onResponse(@NonNull Call<Message[]> call, @NonNull Response<Message[]> response) {
                // A null body, as Retrofit returns for an error status, only stops the spinner and
                // leaves the list showing whatever it had.
                if (response.body() != null) {
                    List<Message> messages = new ArrayList<>();
                    Collections.addAll(messages, response.body());

                    // An empty server list does not clear stored messages; it only swaps the list
                    // for the empty text.
                    if (messages.isEmpty()) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            communicationSwipeRefreshLayout.setRefreshing(false);
                            inboxRecyclerView.setVisibility(View.INVISIBLE);
                            emptyInboxText.setVisibility(View.VISIBLE);
                        });
                    } else {
                        MessageRepository messageRepo = new MessageRepository();
                        // Saved before posting to the main thread, so the adapter built there
                        // reads the repository after this save. It shows the repository's full
                        // contents, not just this response.
                        messageRepo.save(messages);

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            // Each refresh creates a new repository query and adapter, replacing
                            // the previous adapter.
                            inboxRecyclerView.setAdapter(new MessagesInboxAdapter(new MessageRepository().getAllMessages(Sort.DESCENDING)));
                            communicationSwipeRefreshLayout.setRefreshing(false);
                            inboxRecyclerView.setVisibility(View.VISIBLE);
                            emptyInboxText.setVisibility(View.INVISIBLE);
                        });
                    }

                } else {
                    new Handler(Looper.getMainLooper()).post(() -> communicationSwipeRefreshLayout.setRefreshing(false));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Message[]> call, @NonNull Throwable t) {
                // valueOf turns a null message into "null", and the spinner is still stopped so a
                // failed swipe does not spin forever.
                Log.e(TAG, String.valueOf(t.getMessage()));
                new Handler(Looper.getMainLooper()).post(() -> communicationSwipeRefreshLayout.setRefreshing(false));

            }
        });
    }

    /**
     * Sets the layout manager to the recyclerview and adds the divider to the
     * recyclerview.
     */
    private void setupInboxRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Tells RecyclerView that changes to the items never change its own size, so it can skip
        // relayout of itself.
        inboxRecyclerView.setHasFixedSize(true);
        inboxRecyclerView.setClickable(true);
        inboxRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider follows the layout manager's orientation, which is vertical for this
        // constructor.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());
        inboxRecyclerView.addItemDecoration(dividerItemDecoration);
    }
}
