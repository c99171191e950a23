// Stand-in for Realm's native core (io.realm), which does not load on the JVM: the result of a query
// on the in-memory store. It holds the kept objects and hands out detached copies of them.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final List<RealmModel> rows;

    RealmResults(RealmStore store, List<RealmModel> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        return (E) store.copyOut(rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<RealmModel> sorted = new ArrayList<>(rows);
        sort(store, sorted, fieldName, sortOrder);
        return new RealmResults<>(store, sorted);
    }

    /** Null values come first in ascending order; equal values keep their order. */
    static void sort(RealmStore store, List<RealmModel> rows, String fieldName, Sort sortOrder) {
        Comparator<Object> values = Comparator.nullsFirst(RealmQuery::compareValues);
        Comparator<RealmModel> order = (a, b) -> values.compare(store.read(a, fieldName), store.read(b, fieldName));
        rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
    }

    public boolean deleteFirstFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        store.delete(rows.get(0));
        rows.remove(0);
        return true;
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        for (RealmModel row : rows) {
            store.delete(row);
        }
        rows.clear();
        return true;
    }
}
