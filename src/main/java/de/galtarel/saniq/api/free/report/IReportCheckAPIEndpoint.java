package de.galtarel.saniq.api.free.report;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IReportCheckAPIEndpoint {

    /**
     * Answers {"pdf_present": true|false} for a report posted to IReportAPIEndpoint.
     */
    @GET("srm/api/v1/reports/{report_id}/check")
    Call<ResponseBody> checkPdf(@Path("report_id") String reportId);
}
