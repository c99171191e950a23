/*
 * Holds a push token and a mobile OS name that Gson writes under the keys token and mobile_os; the
 * constructor always sets the OS to android, and either value can be replaced later through its
 * setter.
 */
package de.galtarel.saniq.model.patient.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneDevice {

    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("mobile_os")
    private String mobileOs;

    public PhoneDevice(String token) {
        this.token = token;
        setMobileOs("android");
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public String getToken() {
        return token;
    }

    /**
     * Marked final because the constructor calls it, so a subclass cannot override what runs
     * during construction.
     */
    public final void setMobileOs(String systemName) {
        mobileOs = systemName;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
