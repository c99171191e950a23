package de.galtarel.saniq.model.survey.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One answer of a session: to a question, through one of its possible answers (type and id; none
 * for a text answer), with the value given.
 */
public class Answer {

    @Expose
    @SerializedName("question_id")
    private long questionId;

    @Expose
    @SerializedName("answerable_type")
    private String answerableType;

    @Expose
    @SerializedName("answerable_id")
    private long answerableId;

    @Expose
    @SerializedName("value")
    private String value;

    public long getAnswerableId() {
        return answerableId;
    }

    public String getAnswerableType() {
        return answerableType;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getValue() {
        return value;
    }

    public void setAnswerableId(long answerableId) {
        this.answerableId = answerableId;
    }

    public void setAnswerableType(String answerableType) {
        this.answerableType = answerableType;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The same answer slot: same question and same possible answer, so a slider or choice replaces
     * or removes its earlier answer, and a text answer (no possible answer) its earlier text.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Answer)) {
            return false;
        }
        Answer answer = (Answer) o;
        return questionId == answer.questionId && answerableId == answer.answerableId
                && Objects.equals(answerableType, answer.answerableType);
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(questionId) + Long.hashCode(answerableId);
    }
}
