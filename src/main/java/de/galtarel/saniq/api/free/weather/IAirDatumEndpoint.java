/*
 * Retrofit interface asking the free API for one pollution reading at a place and time, answered
 * as an AirDatumWrapper; all four values travel as query parameters, longitude before latitude.
 */
package de.galtarel.saniq.api.free.weather;

import de.galtarel.saniq.model.weather.AirDatumWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IAirDatumEndpoint {

    /**
     * The date is written "dd-MM-yyyy HH:mm:ssZ".
     */
    @GET("srm/api/v1/air_data")
    Call<AirDatumWrapper> fetchAirDatum(@Query("pollution_type") String pollutionType,
                                        @Query("date") String date,
                                        @Query("longitude") double longitude,
                                        @Query("latitude") double latitude);
}
