/*
 * Paired getter and setter for each persisted Part field: coordinates, region ids and name,
 * timestamps and a list of pollen holders.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of Part that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_pollen_dispersal_PartRealmProxyInterface {
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Boxed Double and Integer let the coordinates and region ids be null, unlike the primitive
     * long id.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public Integer realmGet$partId();
    public void realmSet$partId(Integer value);
    public Integer realmGet$partRegionId();
    public void realmSet$partRegionId(Integer value);
    public String realmGet$partRegionName();
    public void realmSet$partRegionName(String value);
    public Integer realmGet$pollenInformationRegionId();
    public void realmSet$pollenInformationRegionId(Integer value);
    /**
     * Raw RealmList: its elements come back untyped and must be cast.
     */
    public RealmList realmGet$pollenInformationRegionPartPollenHolders();
    public void realmSet$pollenInformationRegionPartPollenHolders(RealmList value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
}
