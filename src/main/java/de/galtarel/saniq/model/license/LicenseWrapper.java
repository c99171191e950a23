package de.galtarel.saniq.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that sends a licence to be activated or validated.
 */
public class LicenseWrapper {

    @Expose
    @SerializedName("license")
    private final License license;

    public LicenseWrapper(License license) {
        this.license = license;
    }

    public License getLicense() {
        return license;
    }
}
