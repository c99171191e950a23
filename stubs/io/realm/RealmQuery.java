// Stand-in for Realm's native core (io.realm), which does not load on the JVM: a query over the
// objects of one class kept in the in-memory store, with the conditions the app uses.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    /**
     * Only Realm.where checks that the Realm is open, so the conditions and finders here keep
     * working after close(), whereas Realm's queries throw IllegalStateException on a closed
     * instance.
     */
    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        compare(fieldName, from, c -> c >= 0);
        return compare(fieldName, to, c -> c <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        check(fieldName, null);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        List<RealmModel> rows = store.select(clazz, this::matches);
        if (sortField != null) {
            RealmResults.sort(store, rows, sortField, sortOrder);
        }
        // The results hold the rows matched at this call and do not change with later writes,
        // unlike Realm's live results, which update as objects are added or deleted.
        return new RealmResults<>(store, rows);
    }

    /** A detached copy of the first match, or null. */
    public E findFirst() {
        // Realm's findFirst returns a managed object whose setters write to the store; here,
        // changes to the returned object reach the store only through copyToRealmOrUpdate.
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return store.select(clazz, this::matches).size();
    }

    /** The highest value of a number field over the matches, or null when there is none. */
    public Number max(String fieldName) {
        check(fieldName, 0L);
        Number max = null;
        for (RealmModel row : store.select(clazz, this::matches)) {
            Number value = (Number) store.read(row, fieldName);
            if (value != null && (max == null || compareValues(value, max) > 0)) {
                max = value;
            }
        }
        return max;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        check(fieldName, value);
        conditions.add(row -> {
            Object fieldValue = RealmStore.get(RealmStore.Schema.of(row.getClass()).field(fieldName), row);
            if (fieldValue == null || value == null) {
                return fieldValue == value;
            }
            return compareValues(fieldValue, value) == 0;
        });
        return this;
    }

    private RealmQuery<E> compare(String fieldName, Object value, IntPredicate test) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null value required for field '" + fieldName + "'");
        }
        check(fieldName, value);
        conditions.add(row -> {
            Object fieldValue = RealmStore.get(RealmStore.Schema.of(row.getClass()).field(fieldName), row);
            return fieldValue != null && test.test(compareValues(fieldValue, value));
        });
        return this;
    }

    /** The field must exist, and a value must be of the field's kind (number, text, boolean, date). */
    private void check(String fieldName, Object value) {
        Class<?> type = RealmStore.Schema.of(clazz).field(fieldName).getType();
        if (value != null && !kind(type).equals(kind(value.getClass()))) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + type.getSimpleName() + ", expected " + value.getClass().getSimpleName() + ".");
        }
    }

    private static String kind(Class<?> type) {
        if (Number.class.isAssignableFrom(type) || type == int.class || type == long.class || type == short.class
                || type == byte.class || type == float.class || type == double.class) {
            return "number";
        }
        if (type == boolean.class || type == Boolean.class) {
            return "boolean";
        }
        return type.getName();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
