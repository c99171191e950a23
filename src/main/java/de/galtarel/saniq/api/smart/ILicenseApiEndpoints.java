/*
 * Declares Retrofit calls that fetch a license and update a device, both keyed by a fingerprint
 * string, and calls that activate and validate a code wrapped in LicenseWrapper. The paths start
 * with a slash, so Retrofit resolves them against the host of the base URL and drops any path the
 * base URL has.
 */
package de.galtarel.saniq.api.smart;

import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseDeviceWrapper;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.license.LicenseWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ILicenseApiEndpoints {

    @GET("/srm/api/v1/licenses/{fingerprint}")
    Call<License> getLicense(@Path("fingerprint") String fingerprint);

    /**
     * The fingerprint is URL-encoded into the path while the LicenseDeviceWrapper goes in the
     * body.
     */
    @PATCH("/srm/api/v1/devices/{fingerprint}")
    Call<Void> sendPushTokenForSmart(@Body LicenseDeviceWrapper license, @Path("fingerprint") String fingerprint);

    @PATCH("/srm/api/v1/licenses/activation")
    Call<License> activate(@Body LicenseWrapper code);

    @POST("/srm/api/v1/licenses/validation")
    Call<LicenseValidation> validate(@Body LicenseWrapper code);
}
