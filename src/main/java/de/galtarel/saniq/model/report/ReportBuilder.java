package de.galtarel.saniq.model.report;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.helper.measurement.WeightHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.report.serializer.Report;

import java.io.File;

import org.joda.time.DateTime;

/**
 * The report is built once, in the constructor. Later calls to buildReportWrapper return the same
 * wrapper, holding the patient data as it was at construction.
 */
public class ReportBuilder {

    private final ReportWrapper reportWrapper;

    public ReportBuilder(@Nullable Patient patient, File zipFile) {
        reportWrapper = new ReportWrapper();
        reportWrapper.setReport(buildReport(patient, zipFile));
    }

    /**
     * Builds the patient information for the report.
     *
     * @param patient The patient from whom the data is exported.
     * @return A properly filled object of type Information.
     */
    @NonNull
    private Information buildInformation(@Nullable Patient patient) {
        Information information = new Information();
        // With a null patient the Information keeps its defaults, so the report still carries the
        // zip file and device key.
        if (patient != null) {
            information.setUserName(patient.getUserName());
            // Only the birth year is exported, not the full date. When a patient is given, birth
            // date and gender must be non-null, or this throws.
            DateTime birthDate = new DateTime(patient.getBirthDate().getTime());
            information.setBirthYear(birthDate.getYear());
            information.setGender(patient.getGender().getGenderKey());
            information.setHeight(patient.getSize());
            // The weight comes from WeightHelper, not from the patient object.
            information.setWeight(new WeightHelper().getWeight());
        }
        return information;
    }

    /**
     * Builds the report object.
     *
     * @param patient The patient from whom the data is exported.
     * @param zipFile File data of all measurements.
     * @return A properly filled object of type Report.
     */
    @NonNull
    private Report buildReport(@Nullable Patient patient, File zipFile) {
        Report report = new Report();
        report.setInformation(buildInformation(patient));
        report.setZipFile(zipFile);
        return report;
    }

    public ReportWrapper buildReportWrapper() {
        return reportWrapper;
    }
}
