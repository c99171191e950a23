/*
 * Paired getter and setter for each persisted Zone field; a managed Zone answers them from the
 * database, an unmanaged one from its own fields.
 */
package io.realm;

/**
 * Accessors of Zone that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_measurements_ZoneRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Primitive floats cannot hold null; an unset value reads 0.
     */
    public float realmGet$normalValue();
    public void realmSet$normalValue(float value);
    public String realmGet$valueType();
    public void realmSet$valueType(String value);
    public float realmGet$cautionPercent();
    public void realmSet$cautionPercent(float value);
    public float realmGet$dangerPercent();
    public void realmSet$dangerPercent(float value);
    public float realmGet$optimalPercent();
    public void realmSet$optimalPercent(float value);
}
