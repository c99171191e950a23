/*
 * Wraps one Part as the root Realm record of a pollen report and saves the whole tree in one call.
 * save() walks the part's holder list and gives each nested pollen, then its holder, a fresh key
 * from AutoIncrementer before saving it. It then keys and saves the Part, and saves this record
 * last.
 */
package de.galtarel.saniq.model.pollen_dispersal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PollenInformation extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxyInterface {
    @PrimaryKey
    private long id;

    /**
     * The only JSON-mapped field; the key "part" carries the nested region part.
     */
    @Expose
    @SerializedName("part")
    private Part part;

    public PollenInformation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public Part getPart() {
        return realmGet$part();
    }

    @Override
    public void save() {
        // Needs a non-null part, a non-null holder list and a non-null pollen in each holder,
        // since each one is dereferenced. With two holders, keys are drawn in the order pollen,
        // holder, pollen, holder, and then one more for the Part.
        for (PollenInformationRegionPartPollenHolder holder : getPart().getPollenInformationRegionPartPollenHolders()) {
            holder.getPollenInformationRegionPartPollen().setId(AutoIncrementer.getNextPrimaryKey(PollenInformationRegionPartPollen.class));
            holder.getPollenInformationRegionPartPollen().save();

            holder.setId(AutoIncrementer.getNextPrimaryKey(PollenInformationRegionPartPollenHolder.class));
            holder.save();
        }

        this.realmGet$part().setId(AutoIncrementer.getNextPrimaryKey(Part.class));
        this.realmGet$part().save();
        // This record's own id is not assigned here and keeps whatever value it already held.
        new BaseRepository<PollenInformation>().save(this);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPart(Part part) {
        realmSet$part(part);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public Part realmGet$part() {
        return part;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$part(Part part) {
        this.part = part;
    }
}
