/*
 * Retrofit interface fetching one patient record by id, relative to the connector's base URL.
 */
package de.galtarel.saniq.api.professional.patients;

import de.galtarel.saniq.model.patient.Patient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IPatientAPIEndpoint {

    @GET("patients/{patient_id}")
    Call<Patient> get(@Path("patient_id") int id);
}
