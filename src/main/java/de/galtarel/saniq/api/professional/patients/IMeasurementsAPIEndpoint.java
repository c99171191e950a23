/*
 * Retrofit interface for a patient's measurements on the professional server: it fetches them all,
 * posts a new one, and patches an existing one.
 */
package de.galtarel.saniq.api.professional.patients;

import de.galtarel.saniq.model.measurements.Measurement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IMeasurementsAPIEndpoint {

    @GET("patients/{patient_id}/measurements")
    Call<Measurement[]> getMeasurements(@Path("patient_id") int id);

    @POST("patients/{patient_id}/measurements")
    Call<Measurement> postMeasurement(@Path("patient_id") int id, @Body Measurement measurement);

    /**
     * The path needs both the patient id and the id the server gave the measurement; the body is
     * written by the connector's Gson.
     */
    @PATCH("patients/{patient_id}/measurements/{measurement_id}")
    Call<Measurement> patchMeasurement(@Path("patient_id") int id,
                                       @Path("measurement_id") int measurementId,
                                       @Body Measurement measurement);
}
