/*
 * Realm entity for a survey definition as delivered in JSON: Gson fills each field whose
 * @SerializedName key is present, and the questions arrive as a nested list held in a RealmList.
 * The numeric id is the primary key, so Realm keeps at most one Survey per id. Fields whose keys
 * are missing keep their Java defaults, which are null for the object-typed fields.
 */
package de.galtarel.saniq.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class Survey extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Boxed, so when the rated key is absent the field stays null rather than false; readers must
     * handle null.
     */
    @Expose
    @SerializedName("rated")
    private Boolean rated;

    @Expose
    @SerializedName("survey_questions")
    private RealmList<SurveyQuestion> surveyQuestions = null;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getRated() {
        return rated;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }

    /**
     * Returns the same RealmList typed as List. The setter still takes a RealmList, which is the
     * list type Realm can store.
     */
    public List<SurveyQuestion> getSurveyQuestions() {
        return surveyQuestions;
    }

    public void setSurveyQuestions(RealmList<SurveyQuestion> surveyQuestions) {
        this.surveyQuestions = surveyQuestions;
    }
}
