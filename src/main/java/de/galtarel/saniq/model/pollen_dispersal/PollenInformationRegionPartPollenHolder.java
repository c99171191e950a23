/*
 * Wraps one PollenInformationRegionPartPollen as a Realm record so that a Part's list can refer to
 * it. The JSON key "pollen_information_region_part_pollen" fills the nested object.
 * PollenInformation.save keys and saves the nested pollen first, then keys and saves this holder.
 */
package de.galtarel.saniq.model.pollen_dispersal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PollenInformationRegionPartPollenHolder extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxyInterface {
    /**
     * Local primary key with no JSON mapping. It is 0 on a fresh instance, and
     * PollenInformation.save assigns one.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("pollen_information_region_part_pollen")
    private PollenInformationRegionPartPollen pollenInformationRegionPartPollen;

    public PollenInformationRegionPartPollenHolder() {
        // Only a Realm proxy gets an object context; plain instances keep their values in the
        // fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public PollenInformationRegionPartPollen getPollenInformationRegionPartPollen() {
        return realmGet$pollenInformationRegionPartPollen();
    }

    @Override
    public void save() {
        // Saves this record through a new BaseRepository. The nested pollen's own save is called
        // separately, before this one, by PollenInformation.save.
        new BaseRepository<PollenInformationRegionPartPollenHolder>().save(this);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPollenInformationRegionPartPollen(PollenInformationRegionPartPollen pollenInformationRegionPartPollen) {
        realmSet$pollenInformationRegionPartPollen(pollenInformationRegionPartPollen);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Accessors over the field, which the public methods call so that a proxy override can
     * redirect them.
     */
    @Override
    public PollenInformationRegionPartPollen realmGet$pollenInformationRegionPartPollen() {
        return pollenInformationRegionPartPollen;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$pollenInformationRegionPartPollen(PollenInformationRegionPartPollen pollenInformationRegionPartPollen) {
        this.pollenInformationRegionPartPollen = pollenInformationRegionPartPollen;
    }
}
