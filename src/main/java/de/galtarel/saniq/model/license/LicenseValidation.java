/*
 * Holds, in Realm, two results of checking a license: whether its fingerprint was valid and
 * whether its validity date was valid. Both flags are boxed Booleans and can be null.
 */
package de.galtarel.saniq.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LicenseValidation extends RealmObject {
    /**
     * Neither constructor sets this key, so it stays 0 until setId is called.
     */
    @PrimaryKey
    private long id;
    @Expose
    @SerializedName("fingerprint_valid")
    private Boolean fingerprintValid;
    @Expose
    @SerializedName("validity_date_valid")
    private Boolean validityDateValid;

    /**
     * Leaves both flags null, which is how Realm and Gson create the object before filling it.
     */
    public LicenseValidation(){}

    /**
     * The primitive arguments are autoboxed, so an object built here never holds a null flag.
     */
    public LicenseValidation(boolean fingerprintValid, boolean validityDateValid) {
        this.fingerprintValid = fingerprintValid;
        this.validityDateValid = validityDateValid;
    }

    public Boolean getFingerprintValid() {
        return fingerprintValid;
    }

    public long getId() {
        return id;
    }

    public Boolean getValidityDateValid() {
        return validityDateValid;
    }

    public void setFingerprintValid(Boolean fingerprintValid) {
        this.fingerprintValid = fingerprintValid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setValidityDateValid(Boolean validityDateValid) {
        this.validityDateValid = validityDateValid;
    }
}
