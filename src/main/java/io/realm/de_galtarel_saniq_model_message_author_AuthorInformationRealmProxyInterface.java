package io.realm;

/**
 * Accessors of AuthorInformation that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_message_author_AuthorInformationRealmProxyInterface {
    public String realmGet$preName();
    public void realmSet$preName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
}
