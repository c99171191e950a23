/*
 * Stores one pollen entry of a region part as a Realm record filled from JSON. It keeps the name,
 * the today and tomorrow values as strings, and the server's created and updated dates. The local
 * primary key id is separate from regionPartPollenId, which takes the JSON "id";
 * PollenInformation.save sets id from AutoIncrementer before calling save(). Getters and setters
 * forward to realmGet$/realmSet$ accessors, which a Realm proxy overrides to read and write the
 * database.
 */
package de.galtarel.saniq.model.pollen_dispersal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PollenInformationRegionPartPollen extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxyInterface {
    /**
     * No JSON key maps to this field, so a record parsed by Gson holds 0 here until a key is
     * assigned.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("created_at")
    private Date createdAt;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Server reference from "pollen_information_region_part_id". This record links to its part
     * only through this number, not through a Part object.
     */
    @Expose
    @SerializedName("pollen_information_region_part_id")
    private Integer pollenInformationRegionPartId;

    @Expose
    @SerializedName("id")
    private Integer regionPartPollenId;

    /**
     * Kept as raw strings exactly as the JSON gives them; no parsing or range check happens here.
     */
    @Expose
    @SerializedName("today")
    private String today;

    @Expose
    @SerializedName("tomorrow")
    private String tomorrow;

    /**
     * Parsed into a Date, like createdAt; the accepted format depends on the Gson instance doing
     * the parsing.
     */
    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    public PollenInformationRegionPartPollen() {
        // Realm proxies get their object context here; a plain instance skips this and uses the
        // fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public Integer getPollenInformationRegionPartId() {
        return realmGet$pollenInformationRegionPartId();
    }

    public Integer getRegionPartPollenId() {
        return realmGet$regionPartPollenId();
    }

    public String getToday() {
        return realmGet$today();
    }

    public String getTomorrow() {
        return realmGet$tomorrow();
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    @Override
    public void save() {
        // Writes this record through a new BaseRepository without touching the id.
        new BaseRepository<PollenInformationRegionPartPollen>().save(this);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPollenInformationRegionPartId(Integer pollenInformationRegionPartId) {
        realmSet$pollenInformationRegionPartId(pollenInformationRegionPartId);
    }

    public void setRegionPartPollenId(Integer regionPartPollenId) {
        realmSet$regionPartPollenId(regionPartPollenId);
    }

    public void setToday(String today) {
        realmSet$today(today);
    }

    public void setTomorrow(String tomorrow) {
        realmSet$tomorrow(tomorrow);
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Unmanaged accessors over the fields. The public getters and setters above call only these,
     * so a proxy override redirects both.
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$pollenInformationRegionPartId() {
        return pollenInformationRegionPartId;
    }

    @Override
    public Integer realmGet$regionPartPollenId() {
        return regionPartPollenId;
    }

    @Override
    public String realmGet$today() {
        return today;
    }

    @Override
    public String realmGet$tomorrow() {
        return tomorrow;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Setters store values unchecked, including null.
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pollenInformationRegionPartId(Integer pollenInformationRegionPartId) {
        this.pollenInformationRegionPartId = pollenInformationRegionPartId;
    }

    @Override
    public void realmSet$regionPartPollenId(Integer regionPartPollenId) {
        this.regionPartPollenId = regionPartPollenId;
    }

    @Override
    public void realmSet$today(String today) {
        this.today = today;
    }

    @Override
    public void realmSet$tomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
