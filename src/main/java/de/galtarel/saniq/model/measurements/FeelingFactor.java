/*
 * FeelingFactor is a Realm-persisted pair of a complaint type string and an integer complaint
 * level, keyed by a long id and stored through FeelingFactorRepository when save() is called. Its
 * public accessors delegate to the realmGet$/realmSet$ methods of the proxy interface, which here
 * read and write the fields directly. Measurement keeps a list of these and matches them by
 * complaint type when one is added. Instances sort by the first letter of their complaint type.
 */
package de.galtarel.saniq.model.measurements;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.measurement.FeelingFactorRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_measurements_FeelingFactorRealmProxyInterface;

/**
 * A FeelingFactor is a small description of the user's body state
 */
public class FeelingFactor extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_measurements_FeelingFactorRealmProxyInterface, Comparable<FeelingFactor> {
    @PrimaryKey
    private long id;
    private int complaintLevel;
    private String complaintType;

    /**
     * Public no-argument constructor for Realm; the level stays 0 and the type stays null.
     */
    @SuppressWarnings("unused")
    public FeelingFactor() {

    }

    /**
     * A new factor always starts at level 0 until setComplaintLevel raises it.
     */
    public FeelingFactor(final String complaintType) {
        setComplaintLevel(0);
        setComplaintType(complaintType);
    }

    @SuppressWarnings("WeakerAccess")
    public int getComplaintLevel() {
        return realmGet$complaintLevel();
    }

    @SuppressWarnings("unused")
    public void setComplaintLevel(int complaintLevel) {
        realmSet$complaintLevel(complaintLevel);
    }

    public String getComplaintType() {
        return realmGet$complaintType();
    }

    @SuppressWarnings("unused")
    public void setComplaintType(String complaintType) {
        realmSet$complaintType(complaintType);
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public void save() {
        new FeelingFactorRepository().save(this);
    }

    /**
     * Compares only the first characters. This object's complaint type is upper-cased first and
     * the other's is used as stored, so "cough" against "STRESS" compares 'C' with 'S' and gives a
     * negative value. A null or empty complaint type on either side throws.
     */
    @Override
    public int compareTo(@NonNull final FeelingFactor otherFactor) {
        return Character.compare(this.realmGet$complaintType().toUpperCase().toCharArray()[0],
                                 otherFactor.getComplaintType().toCharArray()[0]);
    }

    @Override
    public int realmGet$complaintLevel() {
        return complaintLevel;
    }

    @Override
    public String realmGet$complaintType() {
        return complaintType;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$complaintLevel(int complaintLevel) {
        this.complaintLevel = complaintLevel;
    }

    @Override
    public void realmSet$complaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }
}
