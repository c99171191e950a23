/*
 * Paired getter and setter for each persisted PollenInformationRegionPartPollen field: the name,
 * the two region ids, today and tomorrow, and timestamps.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of PollenInformationRegionPartPollen that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxyInterface {
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Boxed Integer ids can be null, unlike the primitive long id.
     */
    public Integer realmGet$pollenInformationRegionPartId();
    public void realmSet$pollenInformationRegionPartId(Integer value);
    public Integer realmGet$regionPartPollenId();
    public void realmSet$regionPartPollenId(Integer value);
    /**
     * today and tomorrow are plain strings; the interface leaves their format open.
     */
    public String realmGet$today();
    public void realmSet$today(String value);
    public String realmGet$tomorrow();
    public void realmSet$tomorrow(String value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
}
