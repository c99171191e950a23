/*
 * Data holder for one exported report, pairing patient Information and an optional zip file with a
 * device key. Gson maps each field to a snake_case JSON name; @Expose matters only when Gson is
 * built to exclude fields without it.
 */
package de.galtarel.saniq.model.report.serializer;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.report.Information;

import java.io.File;

public class Report {

    private static final String DEVICE_KEY = "android";

    @SerializedName("device_key")
    @Expose
    private String deviceKey = DEVICE_KEY;

    @SerializedName("information_attributes")
    @Expose
    private Information information;

    @SerializedName("zip_file")
    @Expose
    @Nullable
    private File zipFile;

    public String getDeviceKey() {
        return deviceKey;
    }

    public Information getInformation() {
        return information;
    }

    @Nullable
    public File getZipFile() {
        return zipFile;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public void setZipFile(@Nullable File zipFile) {
        this.zipFile = zipFile;
    }
}
