/*
 * Realm-persisted chat message that Gson can fill from JSON, where the keys are mapped by
 * @SerializedName. Each public getter and setter goes through a realmGet$/realmSet$ accessor. On a
 * plain object those accessors touch the fields. A Realm proxy subclass overrides them to read and
 * write the database. A message links to one Author, which in turn holds AuthorInformation with
 * the name parts used by getFullAuthorName.
 */
package de.galtarel.saniq.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.message.author.Author;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_message_MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Message extends RealmObject implements de_galtarel_saniq_model_message_MessageRealmProxyInterface {
    /**
     * Primary key, so Realm keeps at most one stored message per server id.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private long id;

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    @SerializedName("author")
    @Expose
    private Author author;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("read_at")
    @Expose
    private Date readAt;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;

    /**
     * The instanceof check is true only for Realm's generated proxy subclasses. They need their
     * object context injected before any accessor runs.
     */
    public Message() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unsaved message holding only text. The id stays 0 and the author stays null until
     * set.
     */
    public Message(String message) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$text(message);
    }

    public Author getAuthor() {
        return realmGet$author();
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    /**
     * Returns "" when the author or its information is missing. Otherwise it joins the first and
     * last name with one space, so "A" and "B" give "A B". A null name part is appended by Java
     * string concatenation as the text "null".
     */
    @SuppressWarnings("ConstantConditions")
    public String getFullAuthorName() {
        return (realmGet$author() != null && realmGet$author().getAuthorInformation() != null) ? realmGet$author().getAuthorInformation().getPreName() + " "
                + realmGet$author().getAuthorInformation().getLastName() : "";
    }

    public long getId() {
        return realmGet$id();
    }

    public Date getReadAt() {
        return realmGet$readAt();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getText() {
        return realmGet$text();
    }

    public void setAuthor(Author author) {
        realmSet$author(author);
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setReadAt(Date readAt) {
        realmSet$readAt(readAt);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * Accessors below are the ones a Realm proxy overrides. The public getters and setters above
     * must keep calling them rather than the fields directly.
     */
    public Author realmGet$author() {
        return author;
    }

    public String realmGet$text() {
        return text;
    }

    public String realmGet$status() {
        return status;
    }

    public Date realmGet$readAt() {
        return readAt;
    }

    public Date realmGet$createdAt() {
        return createdAt;
    }

    public long realmGet$id() {
        return id;
    }

    public void realmSet$author(Author author) {
        this.author = author;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$readAt(Date readAt) {
        this.readAt = readAt;
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }
}
