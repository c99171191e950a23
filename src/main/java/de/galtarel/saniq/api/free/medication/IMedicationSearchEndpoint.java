/*
 * Declares one Retrofit call that posts a Medication as the request body to the drug search path
 * and reads back an array of MedicationSearch.
 */
package de.galtarel.saniq.api.free.medication;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.search.MedicationSearch;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IMedicationSearchEndpoint {

    @POST("/srm/api/v1/drugs/searches")
    Call<MedicationSearch[]> search(@Body Medication medication);
}
