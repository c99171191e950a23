/*
 * Stores the details of one license in Realm: when it was activated and purchased, and the date it
 * is valid until. Gson fills each field from the snake_case key in its @SerializedName. A License
 * links to this object through its "license_information" key. The licenseId here is a plain number
 * from JSON, not a Realm link.
 */
package de.galtarel.saniq.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class LicenseInformation extends RealmObject {
    /**
     * Local Realm primary key with no JSON key; it differs from informationId, which holds the
     * "id" value from JSON.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("id")
    private Integer informationId;

    @Expose
    @SerializedName("license_id")
    private Integer licenseId;

    @Expose
    @SerializedName("activated_at")
    private Date activatedAt;

    /**
     * Expiry date of the license; null if the JSON left "valid_till" out.
     */
    @Expose
    @SerializedName("valid_till")
    private Date validTill;

    @Expose
    @SerializedName("purchased_at")
    private Date purchasedAt;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    /**
     * Realm needs a public no-argument constructor; every field starts null or zero until set.
     */
    public LicenseInformation(){
    }

    public Date getActivatedAt() {
        return activatedAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public Integer getInformationId() {
        return informationId;
    }

    public Integer getLicenseId() {
        return licenseId;
    }

    public Date getPurchasedAt() {
        return purchasedAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getValidTill() {
        return validTill;
    }

    public void setActivatedAt(Date activatedAt) {
        this.activatedAt = activatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInformationId(Integer informationId) {
        this.informationId = informationId;
    }

    public void setLicenseId(Integer licenseId) {
        this.licenseId = licenseId;
    }

    public void setPurchasedAt(Date purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValidTill(Date validTill) {
        this.validTill = validTill;
    }
}
