// Stand-in for Realm's native core (io.realm), which does not load on the JVM: the in-memory
// database behind Realm. Objects are kept per class and primary key; links point at the kept
// objects, so an update of a linked object is seen through every link. Copies in and out are deep.
// A write transaction holds the store's lock and records how to undo each change.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {

    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Object NULL_KEY = new Object();

    /**
     * Kept only to compare when the path is opened again; nothing is encrypted with it, whereas
     * Realm encrypts the file with this key.
     */
    private final byte[] key;
    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>();
    private final Deque<Runnable> undo = new ArrayDeque<>();
    private volatile Thread writer;

    private RealmStore(byte[] key) {
        this.key = key;
    }

    /** One store per file path; a store opened again must be opened with the same key. */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.getPath();
        RealmStore store = OPEN.get(path);
        if (store == null) {
            store = new RealmStore(configuration.getEncryptionKey());
            OPEN.put(path, store);
        } else if (!Arrays.equals(store.key, configuration.getEncryptionKey())) {
            throw new IllegalArgumentException("Wrong key used to decrypt Realm: " + path);
        }
        return store;
    }

    /** A new process start: the files of the previous one are gone. */
    static synchronized void forgetAll() {
        OPEN.clear();
    }

    // region transactions
    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        writer = Thread.currentThread();
        undo.clear();
    }

    void commit() {
        checkInTransaction();
        undo.clear();
        writer = null;
        lock.unlock();
    }

    void cancel() {
        checkInTransaction();
        while (!undo.isEmpty()) {
            undo.pop().run();
        }
        writer = null;
        lock.unlock();
    }

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    private void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
    // endregion

    // region reads
    List<RealmModel> select(Class<?> type, Predicate<Object> condition) {
        // Reads take the lock a write transaction holds, so a query from another thread waits
        // until that transaction commits or is cancelled; Realm's readers never wait for a writer.
        lock.lock();
        try {
            List<RealmModel> rows = new ArrayList<>();
            for (RealmModel row : table(type).values()) {
                if (condition.test(row)) {
                    rows.add(row);
                }
            }
            return rows;
        } finally {
            lock.unlock();
        }
    }

    Object read(Object row, String fieldName) {
        lock.lock();
        try {
            return get(Schema.of(row.getClass()).field(fieldName), row);
        } finally {
            lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    <E> E copyOut(E object) {
        lock.lock();
        try {
            return (E) detach(object, new IdentityHashMap<>());
        } finally {
            lock.unlock();
        }
    }

    private Object detach(Object object, Map<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        Schema schema = Schema.of(object.getClass());
        copy = schema.newInstance();
        done.put(object, copy);
        for (Field field : schema.fields) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (field.getType() == RealmList.class) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        list.add(element instanceof RealmModel ? detach(element, done) : copyValue(element));
                    }
                }
                value = list;
            } else {
                value = copyValue(value);
            }
            put(field, copy, value);
        }
        return copy;
    }
    // endregion

    // region writes
    RealmModel store(RealmModel object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store(object, update, new IdentityHashMap<>());
    }

    private RealmModel store(RealmModel object, boolean update, Map<Object, RealmModel> done) {
        RealmModel row = done.get(object);
        if (row != null) {
            return row;
        }
        Schema schema = Schema.of(object.getClass());
        Map<Object, RealmModel> table = table(schema.type);
        Object key = schema.key(object);
        row = table.get(key);
        if (row == null) {
            row = (RealmModel) schema.newInstance();
            // Without a primary key every copy is a new object, keyed by itself.
            Object rowKey = schema.primaryKey == null ? row : key;
            table.put(rowKey, row);
            undo.push(() -> table.remove(rowKey));
        } else if (!update) {
            throw new IllegalArgumentException("Primary key value already exists: " + schema.primaryKeyValue(object));
        }
        done.put(object, row);
        for (Field field : schema.fields) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = store((RealmModel) value, update, done);
            } else if (field.getType() == RealmList.class) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        list.add(element instanceof RealmModel ? store((RealmModel) element, update, done) : copyValue(element));
                    }
                }
                value = list;
            } else {
                value = copyValue(value);
            }
            change(field, row, value);
        }
        return row;
    }

    /** Removes a kept object; as in Realm, links to it become null and it leaves every list. */
    void delete(RealmModel row) {
        checkInTransaction();
        Schema schema = Schema.of(row.getClass());
        Map<Object, RealmModel> table = table(schema.type);
        Object key = schema.key(row);
        if (table.get(key) != row) {
            return;
        }
        table.remove(key);
        undo.push(() -> table.put(key, row));
        for (Map.Entry<Class<?>, Map<Object, RealmModel>> entry : tables.entrySet()) {
            Schema other = Schema.of(entry.getKey());
            for (Field field : other.links) {
                if (!Schema.canHold(field, schema.type)) {
                    continue;
                }
                for (RealmModel holder : entry.getValue().values()) {
                    Object value = get(field, holder);
                    if (value == row) {
                        change(field, holder, null);
                    } else if (value instanceof RealmList && ((List<?>) value).stream().anyMatch(e -> e == row)) {
                        RealmList<Object> kept = new RealmList<>();
                        for (Object element : (List<?>) value) {
                            if (element != row) {
                                kept.add(element);
                            }
                        }
                        change(field, holder, kept);
                    }
                }
            }
        }
    }

    private void change(Field field, Object row, Object value) {
        Object old = get(field, row);
        put(field, row, value);
        undo.push(() -> put(field, row, old));
    }
    // endregion

    private Map<Object, RealmModel> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The kept fields of a model class: not static, not transient, not @Ignore. */
    static final class Schema {
        private static final Map<Class<?>, Schema> CACHE = new ConcurrentHashMap<>();

        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final List<Field> links = new ArrayList<>();
        private final Map<String, Field> byName = new HashMap<>();
        private Field primaryKey;
        private final Constructor<?> constructor;

        static Schema of(Class<?> type) {
            return CACHE.computeIfAbsent(type, Schema::new);
        }

        private Schema(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Any field type is accepted here, including ones Realm's annotation processor
                    // rejects at build time, so such a model works against this store but not
                    // under Realm.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                    if (RealmModel.class.isAssignableFrom(field.getType()) || field.getType() == RealmList.class) {
                        links.add(field);
                    }
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " needs a no-argument constructor", e);
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
            }
            return field;
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }

        Object primaryKeyValue(Object object) {
            return primaryKey == null ? null : get(primaryKey, object);
        }

        /** Numbers are keyed as long, so an int and a long key of the same value meet. */
        Object key(Object object) {
            if (primaryKey == null) {
                return object;
            }
            Object value = get(primaryKey, object);
            if (value == null) {
                return NULL_KEY;
            }
            return value instanceof Number ? (Object) ((Number) value).longValue() : value;
        }

        static boolean canHold(Field field, Class<?> target) {
            if (field.getType() != RealmList.class) {
                return field.getType().isAssignableFrom(target);
            }
            Type type = field.getGenericType();
            if (type instanceof ParameterizedType) {
                Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
                return !(element instanceof Class) || ((Class<?>) element).isAssignableFrom(target);
            }
            return true;
        }
    }
}
