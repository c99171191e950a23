/*
 * Retrofit interface fetching the weather for a position, latitude first, both sent as query
 * parameters.
 */
package de.galtarel.saniq.api.free.weather;

import de.galtarel.saniq.model.weather.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWeatherEndpoint {

    @GET("srm/api/v1/weathers")
    Call<Weather> getWeather(@Query("latitude") double latitude, @Query("longitude") double longitude);
}
