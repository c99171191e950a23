/*
 * Gson body that nests a LicenseDevice under the JSON key "device"; the device stays null until
 * setLicenseDevice is called.
 */
package de.galtarel.saniq.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that sends the phone of a licence.
 */
public class LicenseDeviceWrapper {

    @Expose
    @SerializedName("device")
    private LicenseDevice licenseDevice;

    public LicenseDevice getLicenseDevice() {
        return licenseDevice;
    }

    public void setLicenseDevice(LicenseDevice licenseDevice) {
        this.licenseDevice = licenseDevice;
    }
}
