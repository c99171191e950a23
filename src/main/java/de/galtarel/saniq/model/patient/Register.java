package de.galtarel.saniq.model.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Body of the telemedicine registration: the activation code the practice handed out and the
 * patient's birth date.
 */
public class Register {

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("birth_date")
    private Date birthDate;

    public Date getBirthDate() {
        return birthDate;
    }

    public String getCode() {
        return code;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
