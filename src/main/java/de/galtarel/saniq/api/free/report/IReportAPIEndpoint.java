/*
 * Declares a multipart POST that uploads a report. The parts are a device key, one photo and five
 * user fields, each named in the nested report[...] form style. Call<Void> discards the response
 * body.
 */
package de.galtarel.saniq.api.free.report;

import android.support.annotation.NonNull;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IReportAPIEndpoint {

    @Multipart
    @POST("srm/api/v1/reports")
    @NonNull
    Call<Void> postReport(@Part("report[device_key]") RequestBody deviceKey,
                          @Part MultipartBody.Part photo,
                          @Part(value = "report[information_attributes][user_name]") RequestBody userName,
                          @Part(value = "report[information_attributes][birth_year]") RequestBody birthYear,
                          @Part(value = "report[information_attributes][gender]") RequestBody gender,
                          @Part(value = "report[information_attributes][height]") RequestBody height,
                          @Part(value = "report[information_attributes][weight]") RequestBody weight);
}
