/*
 * Gson object for a licence's phone, mapped to the JSON keys "token" and "mobile_os". When Gson is
 * set to skip fields without Expose, these two annotated fields are still written and read.
 */
package de.galtarel.saniq.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The phone of a licence, reached by push messages through its token.
 */
public class LicenseDevice {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("mobile_os")
    private String mobileOs;

    public String getMobileOs() {
        return mobileOs;
    }

    public String getToken() {
        return token;
    }

    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
