/*
 * Zone is a Realm-persisted record that pairs a value-type string with a normal value and three
 * percentages named optimal, caution and danger, keyed by a long id. Callers fill it through the
 * setters and persist it with save(), which creates a ZoneRepository and passes this object to it.
 * Every public accessor delegates to the realmGet$/realmSet$ methods of the proxy interface, so a
 * Realm proxy can substitute stored values. The class itself computes nothing from these numbers.
 */
package de.galtarel.saniq.model.measurements;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.measurement.ZoneRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_measurements_ZoneRealmProxyInterface;

/**
 * Zone holds the normal value and the zone percentages for a specific measurement type.
 */
public class Zone extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_measurements_ZoneRealmProxyInterface {
    /**
     * Primary key, reached through getId and setId as IRealmRecord requires.
     */
    @PrimaryKey
    private long id;

    /**
     * A free-form type string; nothing in this class ties it to EMeasurement or EDiary values.
     */
    private String valueType;
    /**
     * The reference value and three percentages are stored as floats. No range or ordering among
     * them is enforced here, and all start at 0.
     */
    private float normalValue;
    private float optimalPercent;
    private float cautionPercent;
    private float dangerPercent;

    /**
     * Public no-argument constructor, as Realm requires; all numbers start at 0 and valueType at
     * null.
     */
    public Zone() {
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getValueType() {
        return realmGet$valueType();
    }

    @SuppressWarnings("unused")
    public void setValueType(String valueType) {
        realmSet$valueType(valueType);
    }

    public float getNormalValue() {
        return realmGet$normalValue();
    }

    public void setNormalValue(float normalValue) {
        realmSet$normalValue(normalValue);
    }

    public float getCautionPercent() {
        return realmGet$cautionPercent();
    }

    @SuppressWarnings("unused")
    public void setCautionPercent(float cautionPercent) {
        realmSet$cautionPercent(cautionPercent);
    }

    public float getDangerPercent() {
        return realmGet$dangerPercent();
    }

    @SuppressWarnings("unused")
    public void setDangerPercent(float dangerPercent) {
        realmSet$dangerPercent(dangerPercent);
    }

    public float getOptimalPercent() {
        return realmGet$optimalPercent();
    }

    @SuppressWarnings("unused")
    public void setOptimalPercent(float optimalPercent) {
        realmSet$optimalPercent(optimalPercent);
    }

    /**
     * Each call creates a fresh ZoneRepository to persist this object.
     */
    @Override
    public void save() {
        new ZoneRepository().save(this);
    }

    /**
     * The proxy-interface accessors from here on read and write the fields directly; the public
     * getters and setters above call them rather than the fields.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$normalValue(float normalValue) {
        this.normalValue = normalValue;
    }

    @Override
    public float realmGet$normalValue() {
        return normalValue;
    }

    @Override
    public void realmSet$valueType(String valueType) {
        this.valueType = valueType;
    }

    @Override
    public String realmGet$valueType() {
        return valueType;
    }

    @Override
    public void realmSet$cautionPercent(float cautionPercent) {
        this.cautionPercent = cautionPercent;
    }

    @Override
    public float realmGet$cautionPercent() {
        return cautionPercent;
    }

    @Override
    public void realmSet$dangerPercent(float dangerPercent) {
        this.dangerPercent = dangerPercent;
    }

    @Override
    public float realmGet$dangerPercent() {
        return dangerPercent;
    }

    @Override
    public void realmSet$optimalPercent(float optimalPercent) {
        this.optimalPercent = optimalPercent;
    }

    @Override
    public float realmGet$optimalPercent() {
        return optimalPercent;
    }
}
