package de.galtarel.saniq.model.repository;

import io.realm.RealmModel;

/**
 * Hands out primary keys: the highest stored id of a class plus one, 1 for an empty class. A key is
 * taken only when the record is saved, so two calls before a save give the same key.
 */
public final class AutoIncrementer {

    private AutoIncrementer() {
    }

    public static long getNextPrimaryKey(Class<? extends RealmModel> clazz) {
        Number max = new BaseRepository<>().where(clazz).max("id");
        return max == null ? 1 : max.longValue() + 1;
    }
}
