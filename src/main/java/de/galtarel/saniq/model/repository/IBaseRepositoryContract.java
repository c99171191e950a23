/*
 * Contract for the generic Realm repository: creating, deleting by id or type, checking queries
 * for matches, looking up by id or first row, and insert-or-update saving.
 */
package de.galtarel.saniq.model.repository;

import android.support.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.RealmQuery;

public interface IBaseRepositoryContract<T extends RealmObject> {

    void create(T object);

    void delete(Class clazz, int id);

    void deleteAll(Class clazz);

    void deleteFirst(Class clazz);

    boolean exists(RealmQuery<T> realmQuery);

    T find(long id, Class clazz);

    @Nullable
    T first(Class clazz);

    void save(T object);
}
