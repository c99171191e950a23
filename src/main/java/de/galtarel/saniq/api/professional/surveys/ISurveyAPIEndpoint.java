/*
 * Retrofit interface for a patient's surveys: one call lists them, the other posts an answered
 * session. Each method returns a Call that does nothing until the caller executes or enqueues it.
 */
package de.galtarel.saniq.api.professional.surveys;

import de.galtarel.saniq.model.survey.RemoteSurvey;
import de.galtarel.saniq.model.survey.session.RemoteSession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISurveyAPIEndpoint {

    @GET("patients/{patient_id}/surveys")
    Call<RemoteSurvey[]> index(@Path("patient_id") int id);

    /**
     * Answers one of the patient's surveys.
     */
    @POST("patients/{patient_id}/surveys/{survey_id}/sessions")
    Call<Void> createSession(@Path("patient_id") int id, @Path("survey_id") int surveyId, @Body RemoteSession session);
}
