/*
 * Paired getter and setter for each persisted Intake field, through which Realm reads and writes a
 * managed Intake.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of Intake that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_medication_IntakeRealmProxyInterface {
    /**
     * Date is an object type, so its type lets these return null, unlike the int and boolean
     * accessors.
     */
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$intakeCount();
    public void realmSet$intakeCount(int value);
    public boolean realmGet$remote();
    public void realmSet$remote(boolean value);
    public int realmGet$remoteId();
    public void realmSet$remoteId(int value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
}
