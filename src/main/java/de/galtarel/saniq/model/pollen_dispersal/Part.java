/*
 * Holds one region part of a pollen report as a Realm record that Gson can also fill from JSON.
 * The @SerializedName keys map the server's fields, while the local primary key id has no JSON key
 * and is set separately. Public getters and setters forward to the realmGet$/realmSet$ methods,
 * which touch the plain fields here and which a Realm proxy subclass replaces with database
 * access. The holder list links to PollenInformationRegionPartPollenHolder records, and save()
 * hands the object to a BaseRepository.
 */
package de.galtarel.saniq.model.pollen_dispersal;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_pollen_dispersal_PartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Part extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_pollen_dispersal_PartRealmProxyInterface {
    /**
     * Local primary key, distinct from partId, which receives the JSON "id". The two can therefore
     * hold different values for one part.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    /**
     * Server-side identifier taken from the JSON key "id". It is boxed, so it stays null when the
     * key is absent.
     */
    @Expose
    @SerializedName("id")
    private Integer partId;

    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("part_region_id")
    private Integer partRegionId;

    @Expose
    @SerializedName("part_region_name")
    private String partRegionName;

    @Expose
    @SerializedName("pollen_information_region_id")
    private Integer pollenInformationRegionId;

    /**
     * This list may be null: the constructor clears it, and a JSON payload without this key leaves
     * it that way. Callers that iterate it, such as PollenInformation.save, need a non-null list.
     */
    @Expose
    @SerializedName("pollen_information_region_part_pollens")
    @Nullable
    private RealmList<PollenInformationRegionPartPollenHolder> pollenInformationRegionPartPollenHolders;

    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    public Part() {
        // Only a Realm proxy instance gets its object context injected here. A plain new Part
        // skips this step and keeps its values in the fields below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the setter rather than the field, so on a proxy the write reaches the
        // realmSet$ override.
        setPollenInformationRegionPartPollenHolders(null);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public Double getLatitude() {
        return realmGet$latitude();
    }

    public Double getLongitude() {
        return realmGet$longitude();
    }

    public Integer getPartId() {
        return realmGet$partId();
    }

    public Integer getPartRegionId() {
        return realmGet$partRegionId();
    }

    public String getPartRegionName() {
        return realmGet$partRegionName();
    }

    public Integer getPollenInformationRegionId() {
        return realmGet$pollenInformationRegionId();
    }

    @Nullable
    public RealmList<PollenInformationRegionPartPollenHolder> getPollenInformationRegionPartPollenHolders() {
        return realmGet$pollenInformationRegionPartPollenHolders();
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    @Override
    public void save() {
        // Assigns no id itself; PollenInformation.save sets one from AutoIncrementer just before
        // calling this.
        new BaseRepository<Part>().save(this);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }

    public void setPartId(Integer partId) {
        realmSet$partId(partId);
    }

    public void setPartRegionId(Integer partRegionId) {
        realmSet$partRegionId(partRegionId);
    }

    public void setPartRegionName(String partRegionName) {
        realmSet$partRegionName(partRegionName);
    }

    public void setPollenInformationRegionId(Integer pollenInformationRegionId) {
        realmSet$pollenInformationRegionId(pollenInformationRegionId);
    }

    public void setPollenInformationRegionPartPollenHolders(@Nullable RealmList<PollenInformationRegionPartPollenHolder> pollenInformationRegionPartPollenHolders) {
        realmSet$pollenInformationRegionPartPollenHolders(pollenInformationRegionPartPollenHolders);
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Field accessors that the public getters and setters call. On an unmanaged object they read
     * and write these fields directly.
     */
    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public Integer realmGet$partId() {
        return partId;
    }

    @Override
    public Integer realmGet$partRegionId() {
        return partRegionId;
    }

    @Override
    public String realmGet$partRegionName() {
        return partRegionName;
    }

    @Override
    public Integer realmGet$pollenInformationRegionId() {
        return pollenInformationRegionId;
    }

    @Override
    public RealmList realmGet$pollenInformationRegionPartPollenHolders() {
        // Returns a raw RealmList, matching the proxy interface; the typed getter above presents
        // it as a list of holders.
        return pollenInformationRegionPartPollenHolders;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Plain assignments with no validation, so null dates, coordinates and names are stored
     * exactly as given.
     */
    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$partId(Integer partId) {
        this.partId = partId;
    }

    @Override
    public void realmSet$partRegionId(Integer partRegionId) {
        this.partRegionId = partRegionId;
    }

    @Override
    public void realmSet$partRegionName(String partRegionName) {
        this.partRegionName = partRegionName;
    }

    @Override
    public void realmSet$pollenInformationRegionId(Integer pollenInformationRegionId) {
        this.pollenInformationRegionId = pollenInformationRegionId;
    }

    @Override
    public void realmSet$pollenInformationRegionPartPollenHolders(RealmList pollenInformationRegionPartPollenHolders) {
        this.pollenInformationRegionPartPollenHolders = pollenInformationRegionPartPollenHolders;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
