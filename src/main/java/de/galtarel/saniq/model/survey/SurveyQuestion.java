/*
 * Realm entity for one survey question, parsed from JSON by Gson and stored with its answer
 * options. The question holds two separate RealmLists, one for simple answers and one for slider
 * answers, each filled from its own JSON key. Nothing in this class links questionType to which
 * list is filled. The numeric id is the primary key, so Realm keeps at most one question per id.
 */
package de.galtarel.saniq.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class SurveyQuestion extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Boxed Integer, so a question without a position key stays null instead of 0; code that
     * orders questions by it must allow for null.
     */
    @Expose
    @SerializedName("position")
    private Integer position;

    /**
     * Kept as the raw string from the JSON, with no parsing or checking here.
     */
    @Expose
    @SerializedName("question_type")
    private String questionType;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    @Expose
    @SerializedName("survey_question_answer_simples")
    private RealmList<SurveyQuestionAnswerSimple> surveyQuestionAnswerSimples = null;

    @Expose
    @SerializedName("survey_question_answer_sliders")
    private RealmList<SurveyQuestionAnswerSlider> surveyQuestionAnswerSliders = null;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the stored RealmList itself typed as List, not a copy, so changes to it affect this
     * question's list.
     */
    public List<SurveyQuestionAnswerSimple> getSurveyQuestionAnswerSimples() {
        return surveyQuestionAnswerSimples;
    }

    public void setSurveyQuestionAnswerSimples(RealmList<SurveyQuestionAnswerSimple> surveyQuestionAnswerSimples) {
        this.surveyQuestionAnswerSimples = surveyQuestionAnswerSimples;
    }

    public List<SurveyQuestionAnswerSlider> getSurveyQuestionAnswerSliders() {
        return surveyQuestionAnswerSliders;
    }

    public void setSurveyQuestionAnswerSliders(RealmList<SurveyQuestionAnswerSlider> surveyQuestionAnswerSliders) {
        this.surveyQuestionAnswerSliders = surveyQuestionAnswerSliders;
    }
}
