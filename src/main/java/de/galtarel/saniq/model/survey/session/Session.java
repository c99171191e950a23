package de.galtarel.saniq.model.survey.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers given to one survey in one go.
 */
public class Session {

    @Expose
    @SerializedName("session_answers")
    private List<Answer> sessionAnswers = new ArrayList<>();

    /**
     * The list itself, changed in place while the patient answers.
     */
    public List<Answer> getSessionAnswers() {
        return sessionAnswers;
    }
}
