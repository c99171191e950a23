/*
 * Stores a license record in Realm; Gson can also read and write its fields as JSON. Fields marked
 * @Expose carry the snake_case JSON keys given in @SerializedName. The nested LicenseInformation
 * comes from the "license_information" key. licenseValidation has no JSON key and is only set
 * through its setter.
 */
package de.galtarel.saniq.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class License extends RealmObject {
    /**
     * Local Realm primary key, set through setId; it has no JSON key and is separate from the
     * licenseId that arrives in the "id" field.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("id")
    private Integer licenseId;

    @Expose
    @SerializedName("serial_key")
    private String serialKey;

    @Expose
    @SerializedName("fingerprint")
    private String fingerprint;

    @Expose
    @SerializedName("phone_uuid")
    private String phoneUuid;

    @Expose
    @SerializedName("phone_type")
    private String phoneType;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    @Expose
    @SerializedName("license_information")
    private LicenseInformation licenseInformation;

    private LicenseValidation licenseValidation;

    /**
     * Realm needs a public no-argument constructor to create managed instances; all fields start
     * null or zero.
     */
    public License(){
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public long getId() {
        return id;
    }

    public Integer getLicenseId() {
        return licenseId;
    }

    public LicenseInformation getLicenseInformation() {
        return licenseInformation;
    }

    public LicenseValidation getLicenseValidation() {
        return licenseValidation;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPhoneUuid() {
        return phoneUuid;
    }

    public String getSerialKey() {
        return serialKey;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLicenseId(Integer licenseId) {
        this.licenseId = licenseId;
    }

    public void setLicenseInformation(LicenseInformation licenseInformation) {
        this.licenseInformation = licenseInformation;
    }

    public void setLicenseValidation(LicenseValidation licenseValidation) {
        this.licenseValidation = licenseValidation;
    }

    /**
     * Takes no argument and always stores "android", so the phone type can never be set to
     * anything else through this class.
     */
    public void setPhoneType() {
        this.phoneType = "android";
    }

    public void setPhoneUuid(String phoneUuid) {
        this.phoneUuid = phoneUuid;
    }

    public void setSerialKey(String serialKey) {
        this.serialKey = serialKey;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
