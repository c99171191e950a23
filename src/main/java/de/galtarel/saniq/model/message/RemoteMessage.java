package de.galtarel.saniq.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that sends a message to the server, new or changed.
 */
public class RemoteMessage {

    @Expose
    @SerializedName("message")
    private Message message;

    public RemoteMessage() {
    }

    public RemoteMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
