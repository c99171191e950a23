package io.realm;

/**
 * Accessors of Authentication that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_patient_AuthenticationRealmProxyInterface {
    public String realmGet$apiKey();
    public void realmSet$apiKey(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public Integer realmGet$patientId();
    public void realmSet$patientId(Integer value);
    public String realmGet$tenantName();
    public void realmSet$tenantName(String value);
}
