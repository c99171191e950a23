/*
 * Realm-stored record of one report export, with its file name, a list of report type strings, the
 * date range of the exported measurements and a creation time. Each constructor only fills part of
 * the fields: id stays 0 and createdAt stays null until the setters are called.
 */
package de.galtarel.saniq.model.report;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * This class saves a report export with its database id, data which is exported, creation date and type.
 */
public class ReportExport extends RealmObject {
    @PrimaryKey
    private long id;

    private String filename;

    /**
     * RealmList so the type strings are stored with the record itself.
     */
    private RealmList<String> reportTypes;

    private Date measurementsFrom;

    private Date measurementsTo;

    private Date createdAt;

    /**
     * Starting with an empty list means a fresh object never returns null from getReportTypes.
     */
    public ReportExport() {
        reportTypes = new RealmList<>();
    }

    /**
     * Leaves id at 0 and createdAt at null; both have to be set through their setters.
     */
    public ReportExport(String fileName, Date measurementsFrom, Date measurementsTo) {
        reportTypes = new RealmList<>();
        this.filename = fileName;
        this.measurementsFrom = measurementsFrom;
        this.measurementsTo = measurementsTo;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFilename() {
        return filename;
    }

    public long getId() {
        return id;
    }

    public Date getMeasurementsFrom() {
        return measurementsFrom;
    }

    public Date getMeasurementsTo() {
        return measurementsTo;
    }

    public RealmList<String> getReportTypes() {
        return reportTypes;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeasurementsFrom(Date measurementsFrom) {
        this.measurementsFrom = measurementsFrom;
    }

    public void setMeasurementsTo(Date measurementsTo) {
        this.measurementsTo = measurementsTo;
    }

    /**
     * Replaces the list instance rather than adding to the current one, so a null argument makes
     * getReportTypes return null.
     */
    public void setReportTypes(RealmList<String> reportTypes) {
        this.reportTypes = reportTypes;
    }
}
