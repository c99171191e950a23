package io.realm;

/**
 * Accessors of PatientInformation that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_patient_PatientInformationRealmProxyInterface {
    public String realmGet$email();
    public void realmSet$email(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
