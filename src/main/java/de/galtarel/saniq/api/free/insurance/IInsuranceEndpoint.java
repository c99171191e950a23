package de.galtarel.saniq.api.free.insurance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IInsuranceEndpoint {

    /**
     * Tells the server that the user contacted the named insurance.
     */
    @FormUrlEncoded
    @POST("srm/api/v1/insurances")
    Call<Void> create(@Field("insurance[name]") String insuranceName);
}
