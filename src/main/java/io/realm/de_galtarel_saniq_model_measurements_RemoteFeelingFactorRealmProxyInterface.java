package io.realm;

/**
 * Accessors of RemoteFeelingFactor that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
