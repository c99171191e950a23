/*
 * Retrofit interface that fetches a report's PDF; with @Streaming the body is read from the
 * connection as the caller consumes it instead of being buffered first.
 */
package de.galtarel.saniq.api.free.report;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface IReportDownloadAPIEndpoint {

    /**
     * The report's PDF bytes.
     */
    @Streaming
    @GET("srm/api/v1/reports/{report_id}/download")
    Call<ResponseBody> downloadReport(@Path("report_id") String reportId);
}
