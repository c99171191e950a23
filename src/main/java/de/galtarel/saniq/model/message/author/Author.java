/*
 * Realm-persisted message author as sent by the server. It holds a numeric id and a nested
 * AuthorInformation object under the JSON key "information". Public getters and setters go through
 * realmGet$/realmSet$ accessors, which Realm proxies override to use the database. Message reads
 * this object's information to build a display name.
 */
package de.galtarel.saniq.model.message.author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_message_author_AuthorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Author extends RealmObject implements de_galtarel_saniq_model_message_author_AuthorRealmProxyInterface {
    /**
     * Primary key, so messages from the same author share one stored Author row.
     */
    @SerializedName("id")
    @PrimaryKey
    @Expose
    private int id;

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    @SerializedName("information")
    @Expose
    private AuthorInformation authorInformation;

    /**
     * Only Realm proxy subclasses pass the instanceof check and get their object context injected.
     */
    public Author() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public AuthorInformation getAuthorInformation() {
        return realmGet$authorInformation();
    }

    public int getId() {
        return realmGet$id();
    }

    public void setAuthorInformation(AuthorInformation authorInformation) {
        realmSet$authorInformation(authorInformation);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Plain field accessors, replaced by database reads and writes in Realm proxy subclasses.
     */
    public AuthorInformation realmGet$authorInformation() {
        return authorInformation;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$authorInformation(AuthorInformation authorInformation) {
        this.authorInformation = authorInformation;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }
}
