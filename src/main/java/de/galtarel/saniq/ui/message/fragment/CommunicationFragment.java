/*
 * Lets the user type a message and post it for the current patient through the professional API.
 * onCreateView binds the views and tints the icon. It also installs a watcher that enables the
 * send button only while the field holds non-whitespace text. The click handler wraps the field
 * text in a RemoteMessage and enqueues createMessage with the patient id from the Patient
 * singleton. On success it clears the field and shows a toast on the main thread.
 */
package de.galtarel.saniq.ui.message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.messages.IMessageAPIEndpoint;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.message.RemoteMessage;
import de.galtarel.saniq.model.patient.Patient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the tab communication fragment of the {@link CommunicationTabFragment} class where the
 * user can create and send a message.
 *
 */
public class CommunicationFragment extends Fragment {
    private static final String TAG = "CommunicationFragment";

    @BindView(R.id.messageEditText)
    protected EditText messageEditText;

    @BindView(R.id.communication_icon)
    protected ImageView communicationIcon;

    @BindView(R.id.sendMessageButton)
    protected Button sendMessageButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_communication, container, false);
        // Must run before the listener and tint below, since it fills messageEditText,
        // sendMessageButton and communicationIcon.
        ButterKnife.bind(this, root);

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "  " trims to length 0 and disables the button, while " hi " trims to
                // "hi" and enables it. The watcher fires only on changes, so the state before the
                // first edit comes from the layout.
                sendMessageButton.setEnabled(!(s.toString().trim().length() == 0));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The colour is looked up through the context held by ContextHelper, not through the
        // fragment's own context.
        communicationIcon.setColorFilter(ContextHelper.getInstance().getContext().getResources().getColor(R.color.colorPrimary));

        return root;
    }

    /**
     * This method checks if the edit text is not empty and sends a message to the server to post it.
     * When the server accepts the post the edit text will be cleared and a {@link Toast} will confirm the
     * post.
     */
    @OnClick(R.id.sendMessageButton)
    public void onSendMessageButtonClicked() {
        // Repeats the trimmed-length test, so a click while the field holds only whitespace sends
        // nothing.
        if (!(messageEditText.getText().toString().trim().length() == 0)) {
            RemoteMessage remoteMessage = new RemoteMessage();
            // The untrimmed text is sent, so leading and trailing spaces stay in the message.
            remoteMessage.setMessage(new Message(messageEditText.getText().toString()));
            // A new endpoint proxy is created from the shared Retrofit on every send.
            IMessageAPIEndpoint messageEndPoint = ProfessionalApiConnector.getInstance().getRetrofit().create(IMessageAPIEndpoint.class);

            // The response body is Void, so success is judged from the status code alone.
            Call<Void> call = messageEndPoint.createMessage(Patient.getInstance().getAuthentication().getPatientId(), remoteMessage);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    // An error status keeps the typed text in the field, and the error is only logged.
                    if (!response.isSuccessful()) {
                        Log.e(TAG, "Sending message failed with status " + response.code());
                        return;
                    }
                    // Posting to the main looper makes the field and toast updates run on the UI
                    // thread, whatever thread delivers the callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        messageEditText.setText("");
                        Toast.makeText(ContextHelper.getInstance().getContext(), "Nachricht erfolgreich gesendet", Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    // Network or conversion failures are only logged and the typed text stays.
                    // String.valueOf turns a null message into "null".
                    Log.e(TAG, String.valueOf(t.getMessage()));
                }
            });
        }
    }
}
