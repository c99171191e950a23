/*
 * Declares two Retrofit GET calls to the same pollen-information path that differ only by the
 * extra at_time query. Both read back an array of PollenInformation.
 */
package de.galtarel.saniq.api.free.pollen_information;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;

import java.util.Date;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IPollenInformationAPIEndpoint {

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path. A null
     * coordinate is left out of the query string.
     */
    @GET("srm/api/v1/pollen_informations/regions/parts")
    @NonNull
    Call<PollenInformation[]> getPollenInformations(@Query("longitude") Double longitude, @Query("latitude") Double latitude);

    @GET("srm/api/v1/pollen_informations/regions/parts")
    @NonNull
    Call<PollenInformation[]> getPollenInformationsByDate(@Query("longitude") Double longitude,
                                                          @Query("latitude") Double latitude,
                                                          @Query("at_time") Date time);
}
