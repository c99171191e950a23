/*
 * Retrofit interface for a patient's findings: it lists and creates them, attaches a file to one
 * as a multipart upload, and downloads a file by the URL the server reported.
 */
package de.galtarel.saniq.api.professional.findings;

import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.finding.FindingWrapper;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IFindingsEndpoint {

    @GET("patients/{patient_id}/findings")
    Call<Finding[]> getFindings(@Path("patient_id") int id);

    @POST("patients/{patient_id}/findings")
    Call<Finding> createFinding(@Path("patient_id") int id, @Body FindingWrapper finding);

    @Multipart
    @POST("patients/{patient_id}/findings/{finding_id}/finding_files")
    Call<FindingFile> createFindingFile(@Path("patient_id") int id,
                                        @Path("finding_id") int findingId,
                                        @Part MultipartBody.Part file);

    /**
     * The url is a file's download_url as the server gave it.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFindingFile(@Url String url);
}
