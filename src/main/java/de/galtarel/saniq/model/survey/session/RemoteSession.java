/*
 * Wraps a Session under the JSON key "session", so Gson writes the answers nested one level down
 * in the request body.
 */
package de.galtarel.saniq.model.survey.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that sends a session to the server.
 */
public class RemoteSession {

    @Expose
    @SerializedName("session")
    private Session session;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
