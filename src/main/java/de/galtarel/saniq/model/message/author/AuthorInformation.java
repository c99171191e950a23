/*
 * Realm-persisted personal details of a message author, filled by Gson from the keys pre_name,
 * last_name, id and email. Each getter and setter forwards to a realmGet$/realmSet$ accessor. On a
 * plain instance that accessor touches the field, and on a Realm proxy it hits the database.
 * Message.getFullAuthorName reads preName and lastName from here.
 */
package de.galtarel.saniq.model.message.author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_message_author_AuthorInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AuthorInformation extends RealmObject
        implements de_galtarel_saniq_model_message_author_AuthorInformationRealmProxyInterface {

    @SerializedName("pre_name")
    @Expose
    private String preName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Primary key. A second object with the same id refers to the same stored row.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Injects the Realm object context only when the instance is a generated proxy subclass.
     */
    public AuthorInformation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public String getPreName() {
        return realmGet$preName();
    }

    public void setPreName(String preName) {
        realmSet$preName(preName);
    }

    /**
     * Accessors overridden by Realm proxies. The public methods above rely on going through them.
     */
    public String realmGet$preName() {
        return preName;
    }

    public void realmSet$preName(String preName) {
        this.preName = preName;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public String realmGet$email() {
        return email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }
}
