/*
 * Realm-persisted survey answer holding free text and an optional point value, filled from JSON
 * through Gson with the snake_case keys mapped onto fields; it reports its id and a fixed type tag
 * through ISurveyAnswer.
 */
package de.galtarel.saniq.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A simple answer which just contains a text
 * field
 */
public class SurveyQuestionAnswerSimple extends RealmObject implements ISurveyAnswer {

    /**
     * Realm primary key, so it must be unique among stored answers of this class; getId hands it
     * out through ISurveyAnswer.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Boxed Integer so an answer without points stays null instead of 0.
     */
    @Expose
    @SerializedName("points")
    private Integer points;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    public SurveyQuestionAnswerSimple() {

    }

    @Override
    public String getAnswerType() {
        // Constant tag that tells this answer kind apart from the slider answer's tag.
        return "Survey::Question::Answer::Simple";
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
