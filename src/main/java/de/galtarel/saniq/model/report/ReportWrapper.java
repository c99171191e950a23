package de.galtarel.saniq.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.report.serializer.Report;

/**
 * Body that sends a report to the server (see ReportSerializer).
 */
public class ReportWrapper {

    @Expose
    @SerializedName("report")
    private Report report;

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }
}
