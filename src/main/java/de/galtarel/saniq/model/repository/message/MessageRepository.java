/*
 * Realm repository for messages. find looks up one message by key through the inherited lookup.
 * getAllMessages returns detached copies of every message, sorted on createdAt in the direction
 * the caller passes, so the returned list can be changed without writing to Realm.
 */
package de.galtarel.saniq.model.repository.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository extends BaseRepository<Message> {

    @Nullable
    public Message find(long id) {
        return find(id, Message.class);
    }

    /**
     * Detached copies of all messages, ordered by creation time.
     */
    @NonNull
    public List<Message> getAllMessages(Sort sort) {
        RealmResults<Message> messages = where(Message.class).findAll().sort("createdAt", sort);
        List<Message> rawObjects = new ArrayList<>();

        for (Message message : messages) {
            rawObjects.add(getRealm().copyFromRealm(message));
        }

        return rawObjects;
    }
}
