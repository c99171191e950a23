/*
 * Paired getter and setter for each persisted Message field, through which Realm reads and writes
 * a managed Message.
 */
package io.realm;

import de.galtarel.saniq.model.message.author.Author;

import java.util.Date;

/**
 * Accessors of Message that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_message_MessageRealmProxyInterface {
    /**
     * author is a link to another stored object; null means no linked Author.
     */
    public Author realmGet$author();
    public void realmSet$author(Author value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$readAt();
    public void realmSet$readAt(Date value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
