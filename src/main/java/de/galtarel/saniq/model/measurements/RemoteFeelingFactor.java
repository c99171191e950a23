/*
 * RemoteFeelingFactor is a Realm-persisted record of a named feeling factor with a description and
 * a long primary key, saved through a new RemoteFeelingFactorRepository on each save() call. All
 * three fields carry @Expose, so a Gson instance built to require that annotation reads and writes
 * id, name and description. Accessors go through the realmGet$/realmSet$ proxy-interface methods,
 * which here touch the fields directly.
 */
package de.galtarel.saniq.model.measurements;

import com.google.gson.annotations.Expose;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.measurement.RemoteFeelingFactorRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxyInterface;

/**
 * Description of FeelingFactor that objects can have, e.g. breathlessness, cough
 */
public class RemoteFeelingFactor extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxyInterface {
    @Expose
    @SuppressWarnings({"FieldCanBeLocal","UnusedDeclaration","unused"})
    @PrimaryKey
    private long id;

    @Expose
    private String name;

    @Expose
    private String description;

    /**
     * Public no-argument constructor, which Realm requires for its objects; fields stay at their
     * defaults until they are set.
     */
    @SuppressWarnings({"unused","WeakerAccess"})
    public RemoteFeelingFactor() {
    }

    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    @SuppressWarnings("unused")
    public String getName() {
        return realmGet$name();
    }

    @SuppressWarnings("unused")
    public void setDescription(String description) {
        realmSet$description(description);
    }

    @SuppressWarnings("unused")
    public void setName(String name) {
        realmSet$name(name);
    }


    @Override
    public void save() {
        new RemoteFeelingFactorRepository().save(this);
    }

    @Override
    public String realmGet$description() {
        return description;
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
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
