/*
 * Realm-persisted slider answer read from JSON with Gson. It stores a start value, an end value
 * and a step setting next to its timestamps, and reports its id and a fixed type tag through
 * ISurveyAnswer. The getters return the stored values as they are; no range is computed or checked
 * here.
 */
package de.galtarel.saniq.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A slider class which keeps track of the different values
 * and is able to return the highest and lowest possible value
 */
public class SurveyQuestionAnswerSlider extends RealmObject implements ISurveyAnswer {

    /**
     * Realm primary key; must be unique among stored slider answers.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    /**
     * start_value, end_value and steps are boxed, so any of them missing from the JSON reads back
     * as null, and unboxing it would throw a NullPointerException.
     */
    @Expose
    @SerializedName("start_value")
    private Integer startValue;

    @Expose
    @SerializedName("end_value")
    private Integer endValue;

    @Expose
    @SerializedName("steps")
    private Integer steps;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    public SurveyQuestionAnswerSlider() {

    }

    @Override
    public String getAnswerType() {
        // Differs from the simple answer's tag only in its last segment.
        return "Survey::Question::Answer::Slider";
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getEndValue() {
        return endValue;
    }

    public void setEndValue(Integer endValue) {
        this.endValue = endValue;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getStartValue() {
        return startValue;
    }

    public void setStartValue(Integer startValue) {
        this.startValue = startValue;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
