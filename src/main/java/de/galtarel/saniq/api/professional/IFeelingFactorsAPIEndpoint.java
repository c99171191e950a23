/*
 * Retrofit interface listing the remote feeling factors; the path has no leading slash, so it is
 * joined to the base URL's path.
 */
package de.galtarel.saniq.api.professional;

import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IFeelingFactorsAPIEndpoint {

    @GET("feeling_factors")
    Call<RemoteFeelingFactor[]> index();
}
