/*
 * Generic Realm-backed repository for one model type. Every write opens the default Realm through
 * getRealm, runs the change in a transaction, and closes the instance with try-with-resources.
 * find and first return unmanaged copies made with copyFromRealm, so callers can keep using them
 * after the instance is closed. Subclasses build their own queries on where() and getRealm() and
 * use exists to test them.
 */
package de.galtarel.saniq.model.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.helper.ContextHelper;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

public class BaseRepository<T extends RealmObject>
    implements IBaseRepositoryContract<T>
{

    private static final String TAG = "BaseRepository";

    @Override
    public void create(@NonNull T object) {
        // copyToRealm only inserts; Realm rejects an object whose primary key is already stored,
        // whereas save overwrites it.
        try (Realm realm = getRealm()) {
            realm.executeTransaction(r -> {
                T model = r.copyToRealm(object);
            });
        }
    }

    @Override
    public void delete(@NonNull Class clazz, int id) {
        try (Realm realm = getRealm()) {
            // Matches the "id" field and removes only the first hit; if nothing matches,
            // deleteFirstFromRealm deletes nothing and returns false.
            realm.executeTransaction(r -> r.where(clazz).equalTo("id", id).findAll().deleteFirstFromRealm());
        }
    }

    /**
     * Overload for long ids, used where callers hold long keys; it is not part of the contract.
     */
    public void delete(@NonNull Class clazz, long id) {
        try (Realm realm = getRealm()) {
            realm.executeTransaction(r -> r.where(clazz).equalTo("id", id).findAll().deleteFirstFromRealm());
        }
    }

    @Override
    public void deleteAll(Class clazz) {
        try (Realm realm = getRealm()) {
            realm.executeTransaction(r -> r.where(clazz).findAll().deleteAllFromRealm());
        }
    }

    @Override
    public void deleteFirst(@NonNull Class clazz) {
        try (Realm realm = getRealm()) {
            realm.beginTransaction();
            // Which row is "first" depends on the unsorted order of the results.
            realm.where(clazz).findAll().deleteFirstFromRealm();
            realm.commitTransaction();
        }
    }

    @Override
    public boolean exists(@NonNull RealmQuery<T> realmQuery){
          // Runs the whole query, so the query's Realm must still be open on the current thread
          // when this is called.
          return !realmQuery.findAll().isEmpty();
    }

    @Override
    @Nullable
    public T find(long id, Class clazz) {
        try (Realm realm = getRealm()) {
            RealmQuery query = realm.where(clazz).equalTo("id", id);

            if (exists(query)) {
                // The copy is taken before the try block closes the instance; returning the
                // managed object would leave it unreadable.
                return realm.copyFromRealm((T) query.findFirst());
            }
        }

        return null;
    }

    @Override
    @Nullable
    public T first(Class clazz) {
        try (Realm realm = getRealm()) {
            RealmQuery query = realm.where(clazz);

            if (exists(query)) {
                return realm.copyFromRealm((T) query.findFirst());
            }
        }

        return null;
    }

    public Realm getRealm() {
        try {
            return Realm.getDefaultInstance();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
            Realm.init(ContextHelper.getInstance().getContext());
            return Realm.getDefaultInstance();
        }
    }

    @Override
    public void save(@NonNull T object) {
        try (Realm realm = getRealm()) {
            realm.executeTransaction(r -> {
                // Inserts the object, or overwrites the stored row that has the same primary key.
                T model = r.copyToRealmOrUpdate(object);
            });
        }
    }

    public void save(@NonNull List<T> objects) {
        try (Realm realm = getRealm()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(objects);
            });
        }
    }

    /**
     * The returned query belongs to an instance this method leaves open, so the caller can still
     * run the query and read its results.
     */
    public RealmQuery where(Class<? extends RealmModel> clazz) {
        return getRealm().where(clazz);
    }
}
