package de.galtarel.saniq.api.professional.patients;

import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IDrugAPIEndpoint {

    @GET("patients/{patient_id}/drugs")
    Call<Medication[]> index(@Path("patient_id") int id);

    /**
     * Logs an intake of one of the patient's drugs; the drug id is the medication's remote id.
     */
    @POST("patients/{patient_id}/drugs/{drug_id}/intakes")
    Call<Intake> createIntake(@Path("patient_id") int id, @Path("drug_id") int drugId, @Body Intake intake);
}
