package io.realm;

/**
 * Accessors of FeelingFactor that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_measurements_FeelingFactorRealmProxyInterface {
    public int realmGet$complaintLevel();
    public void realmSet$complaintLevel(int value);
    public String realmGet$complaintType();
    public void realmSet$complaintType(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
