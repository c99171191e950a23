package io.realm;

import de.galtarel.saniq.model.message.author.AuthorInformation;

/**
 * Accessors of Author that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_message_author_AuthorRealmProxyInterface {
    public AuthorInformation realmGet$authorInformation();
    public void realmSet$authorInformation(AuthorInformation value);
    public int realmGet$id();
    public void realmSet$id(int value);
}
