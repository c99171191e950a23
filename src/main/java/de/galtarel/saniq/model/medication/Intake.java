/*
 * Realm-persisted record of a medication intake: a count, creation and update dates, and a remote
 * id and flag, keyed by a local primary id. The public getters and setters pass through the
 * realmGet$/realmSet$ accessors of the Realm proxy interface, which read and write the fields on
 * an unmanaged object and are overridden on a managed proxy. save stores the record through a new
 * IntakeRepository. Medication holds intakes in a RealmList of this type.
 */
package de.galtarel.saniq.model.medication;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.medication.IntakeRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_medication_IntakeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Date;

public class Intake extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_medication_IntakeRealmProxyInterface, Serializable {

    /**
     * Local primary key; remoteId below is a separate, plain stored number.
     */
    @PrimaryKey
    private long id;
    private int intakeCount;
    /**
     * Nothing here sets these dates automatically; they hold only what callers pass to the
     * setters, and stay null otherwise.
     */
    private Date createdAt;
    private Date updatedAt;

    private int remoteId;
    private boolean remote;

    /**
     * The proxy check gives a Realm-generated subclass its object context; for a directly
     * constructed Intake it does nothing.
     */
    public Intake() {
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

    public int getIntakeCount() {
        return realmGet$intakeCount();
    }

    public int getRemoteId() {
        return realmGet$remoteId();
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public boolean isRemote() {
        return realmGet$remote();
    }

    /**
     * Plain field accessors; a managed proxy replaces them, so callers use the public getters and
     * setters.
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
    public int realmGet$intakeCount() {
        return intakeCount;
    }

    @Override
    public boolean realmGet$remote() {
        return remote;
    }

    @Override
    public int realmGet$remoteId() {
        return remoteId;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$intakeCount(int intakeCount) {
        this.intakeCount = intakeCount;
    }

    @Override
    public void realmSet$remote(boolean remote) {
        this.remote = remote;
    }

    @Override
    public void realmSet$remoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void save(){
        // Each save builds a fresh repository and passes this record to it.
        new IntakeRepository().save(this);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setIntakeCount(int intakeCount) {
        realmSet$intakeCount(intakeCount);
    }

    public void setRemote(boolean remote) {
        realmSet$remote(remote);
    }

    public void setRemoteId(int remoteId) {
        realmSet$remoteId(remoteId);
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }
}
