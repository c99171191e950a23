/*
 * Shows a list of messages in a RecyclerView, one row per message with author, text and relative
 * time. The author's name is bold while a message's status is "not_read". Tapping a row marks such
 * a message as read, both locally and through the professional API, and removes the bold. The tap
 * then opens MessageDetailActivity with the message id. The adapter reads the caller's list
 * directly for both the count and the rows.
 */
package de.galtarel.saniq.ui.message.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import de.galtarel.saniq.model.message.RemoteMessage;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.message.activity.MessageDetailActivity;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesInboxAdapter extends RecyclerView.Adapter<MessagesInboxAdapter.MessagesInboxAdapterListHolder> {

    /**
     * The list is stored as passed, not copied. After the caller changes it, the adapter's notify
     * methods must be called before the RecyclerView shows the change.
     */
    private final List<Message> remoteMessages;

    public MessagesInboxAdapter(List<Message> remoteMessages) {
        this.remoteMessages = remoteMessages;
    }

    @Override
    public int getItemCount() {
        return remoteMessages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MessagesInboxAdapter.MessagesInboxAdapterListHolder holder, int position) {
        // position indexes straight into the list. RecyclerView only passes values from 0 to
        // getItemCount() - 1.
        Message remoteMessage = remoteMessages.get(position);
        holder.bindRemoteMessage(remoteMessage);
    }

    @Override
    @NonNull
    public MessagesInboxAdapter.MessagesInboxAdapterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself, and parent only
        // supplies the layout params.
        View view = inflater.inflate(R.layout.row_remote_message, parent, false);

        return new MessagesInboxAdapterListHolder(view);
    }

    /**
     * A holder binds its views once in the constructor and is then reused for different messages.
     * bindRemoteMessage therefore resets both the typeface and the click listener on every bind,
     * so a recycled row does not keep the previous message's style or target.
     */
    protected static class MessagesInboxAdapterListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.remote_message_author_name) protected TextView remoteMessageAuthorName;
        @BindView(R.id.remote_message_content) protected TextView remoteMessageContent;
        @BindView(R.id.received_time) protected TextView recievedTimeText;

        public MessagesInboxAdapterListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * The local Message is updated first, with readAt set to now and status set to "read". A
         * RemoteMessage built from it is then sent for the authenticated patient's id, with the
         * message id narrowed to int for updateMessage.
         */
        private void markMessageAsRead(@NonNull Message message) {
            message.setReadAt(new Date());
            message.setStatus("read");

            ProfessionalApiConnector.getInstance()
                    .getRetrofit()
                    .create(IMessageAPIEndpoint.class)
                    .updateMessage(
                            Patient.getInstance().getAuthentication().getPatientId(),
                            (int) message.getId(),
                            new RemoteMessage(message))
                    .enqueue(new Callback<Message>() {
                        // Both callbacks are empty, so the server's answer is ignored and the
                        // local status stays "read" whatever the outcome.
                        @Override
                        public void onResponse(@NonNull Call<Message> call, @NonNull Response<Message> response) {

                        }

                        @Override
                        public void onFailure(@NonNull Call<Message> call, @NonNull Throwable t) {

                        }
                    });
        }

        public void bindRemoteMessage(@NonNull Message message) {
            // The bold or normal style is recomputed here from the status, so rows stay correct as
            // holders are recycled.
            PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

            remoteMessageAuthorName.setText(message.getFullAuthorName());
            remoteMessageContent.setText(message.getText());
            recievedTimeText.setText(prettyTime.format(message.getCreatedAt()));

            // Only the exact status "not_read" makes the author name bold. Any other status, null
            // included, shows the name in normal style.
            if(message.getStatus() != null && message.getStatus().equals("not_read"))
                remoteMessageAuthorName.setTypeface(remoteMessageAuthorName.getTypeface(), Typeface.BOLD);
            else
                remoteMessageAuthorName.setTypeface(Typeface.create(remoteMessageAuthorName.getTypeface(), Typeface.NORMAL));
            // The status is checked again at click time. On the first tap "not_read" leads to
            // markMessageAsRead, which sets "read", so a second tap on the same row sends no
            // further update.
            itemView.setOnClickListener((v) -> {
                if("not_read".equals(message.getStatus())) {
                    markMessageAsRead(message);
                    remoteMessageAuthorName.setTypeface(Typeface.create(remoteMessageAuthorName.getTypeface(), Typeface.NORMAL));
                }
                // The detail screen receives only the id under MESSAGE_ID and loads the message
                // again from its repository.
                Intent intent = new Intent(v.getContext(), MessageDetailActivity.class);
                intent.putExtra(MessageDetailActivity.MESSAGE_ID, message.getId());
                v.getContext().startActivity(intent);
            });
        }
    }
}
