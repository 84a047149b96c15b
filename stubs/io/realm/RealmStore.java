// Stand-in for Realm Java's storage engine (io.realm:realm-android-library 10.x, whose native
// library loads only on Android devices): the objects of one Realm, kept in memory.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one Realm (one configuration path) in memory: one table a model class, holding
 * the stored objects themselves, plus the rows that migrations reach through the dynamic API.
 * The Realm instances of every thread share it; write transactions are serialised by its write
 * lock, and readers get copies of the tables. Fields are read and written by reflection over the
 * model classes (every non-static, non-transient field below {@link RealmObject}).
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    final String path;
    long schemaVersion;
    int openInstances;
    final ReentrantLock writeLock = new ReentrantLock();
    final RealmSchema schema = new RealmSchema(this);
    final Map<String, List<DynamicRealmObject>> dynamicRows = new LinkedHashMap<>();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Object, Boolean> members = new IdentityHashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private volatile long version;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /**
     * The store of the configuration's path, made empty at the configuration's schema version
     * when it does not exist yet. An existing store at an older version is migrated with the
     * configuration's migration, or emptied when the configuration allows that.
     */
    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration.getPath(), configuration.getSchemaVersion());
                STORES.put(configuration.getPath(), store);
            }
            store.openInstances++;
        }
        long stored = store.schemaVersion;
        long wanted = configuration.getSchemaVersion();
        if (stored > wanted) {
            close(store);
            throw new IllegalArgumentException("Provided schema version " + wanted
                    + " is less than last set version " + stored + ".");
        }
        if (stored < wanted) {
            store.migrate(configuration, stored, wanted);
        }
        return store;
    }

    static void close(RealmStore store) {
        synchronized (STORES) {
            store.openInstances--;
        }
    }

    private void migrate(RealmConfiguration configuration, long from, long to) {
        writeLock.lock();
        try {
            if (configuration.getMigration() != null) {
                Snapshot before = snapshot();
                try {
                    configuration.getMigration().migrate(new DynamicRealm(this), from, to);
                } catch (RuntimeException | Error e) {
                    restore(before);
                    throw e;
                }
            } else {
                // A configuration without a migration always fails here; Realm instead deletes and
                // recreates the file when deleteRealmIfMigrationNeeded() was set on the
                // configuration.
                throw new io.realm.exceptions.RealmMigrationNeededException(path,
                        "Migration is required due to schema version change from " + from + " to " + to);
            }
            schemaVersion = to;
            version++;
        } finally {
            writeLock.unlock();
        }
    }

    // ---- reading ------------------------------------------------------------------------------

    long version() {
        return version;
    }

    /** A copy of the table of the class, in insertion order. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> type) {
        List<Object> table = tables.get(type);
        // Unsorted reads come back in insertion order, and a delete leaves the other objects in
        // place; Realm promises no order for results without a sort.
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    synchronized boolean contains(Object object) {
        return members.containsKey(object);
    }

    synchronized Object findByPrimaryKey(Class<?> type, Object key) {
        Model model = model(type);
        List<Object> table = tables.get(model.type);
        if (table == null || model.primaryKey == null) return null;
        for (Object object : table) {
            // Keys are matched with equals, so an Integer key does not find a stored Long key of
            // the same number, whereas Realm compares primary keys by value.
            if (Objects.equals(model.get(model.primaryKey, object), key)) return object;
        }
        return null;
    }

    /** The store that manages the object, or null for an unmanaged one. */
    static RealmStore storeOf(Object object) {
        if (object instanceof RealmObject) {
            RealmObject realmObject = (RealmObject) object;
            return realmObject.realm$deleted ? null : realmObject.realm$store;
        }
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.contains(object)) return store;
            }
        }
        return null;
    }

    // ---- writing ------------------------------------------------------------------------------

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private synchronized void add(Object object) {
        tables.computeIfAbsent(object.getClass(), key -> new ArrayList<>()).add(object);
        members.put(object, Boolean.TRUE);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$store = this;
            ((RealmObject) object).realm$deleted = false;
        }
        version++;
    }

    /** A new object of the class, stored; its primary key (when it has one) set to the value. */
    <E> E create(Class<E> type, Object primaryKeyValue, boolean withPrimaryKey) {
        checkInTransaction();
        Model model = model(type);
        if (model.primaryKey != null && !withPrimaryKey) {
            throw new RealmException("'" + type.getSimpleName() + "' has a primary key, use"
                    + " 'createObject(Class<E>, Object)' instead.");
        }
        if (model.primaryKey == null && withPrimaryKey) {
            throw new IllegalStateException(type.getSimpleName() + " does not have a primary key.");
        }
        if (withPrimaryKey && findByPrimaryKey(type, primaryKeyValue) != null) {
            // Realm throws RealmPrimaryKeyConstraintException, a subclass of RealmException, for a
            // duplicate key; this throws a plain RealmException, so only code that catches
            // RealmException behaves the same with both.
            throw new RealmException("Primary key value already exists: " + primaryKeyValue);
        }
        Object object = model.newInstance();
        for (Field field : model.fields) {
            if (RealmList.class.isAssignableFrom(field.getType())) {
                model.set(field, object, new RealmList<>(this));
            }
        }
        if (withPrimaryKey) model.set(model.primaryKey, object, primaryKeyValue);
        add(object);
        return type.cast(object);
    }

    /**
     * Stores the object and, through its links and lists, the objects it reaches. Objects that
     * are stored already are kept; an object whose primary key is stored already fails, or with
     * update overwrites the stored one (with checkSame only the fields whose values differ).
     * Returns the stored counterpart.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E source, boolean update, boolean checkSame, Map<Object, Object> copies) {
        checkInTransaction();
        if (source == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (contains(source)) return source;
        Object done = copies.get(source);
        if (done != null) return (E) done;
        if (source instanceof DynamicRealmObject) {
            throw new IllegalArgumentException("DynamicRealmObjects can be copied into Realm using DynamicRealm.");
        }
        Model model = model(source.getClass());
        Object target = null;
        if (model.primaryKey != null) {
            Object key = model.get(model.primaryKey, source);
            target = findByPrimaryKey(model.type, key);
            if (target != null && !update) {
                // As in create, Realm's copyToRealm throws RealmPrimaryKeyConstraintException for
                // an existing key, not a plain RealmException.
                throw new RealmException("Primary key value already exists: " + key + " ("
                        + model.type.getSimpleName() + ")");
            }
        }
        boolean created = target == null;
        if (created) target = model.newInstance();
        copies.put(source, target);
        for (Field field : model.fields) {
            Object value = copyValueIn(model.get(field, source), update, checkSame, copies);
            if (value == null && RealmList.class.isAssignableFrom(field.getType())) value = new RealmList<>(this);
            if (value == null && field.isAnnotationPresent(Required.class)) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName()
                        + "' of '" + model.type.getSimpleName() + "' to null.");
            }
            if (checkSame && !created && sameValue(model.get(field, target), value)) continue;
            model.set(field, target, value);
        }
        if (created) add(target);
        else version++;
        return (E) target;
    }

    private Object copyValueIn(Object value, boolean update, boolean checkSame, Map<Object, Object> copies) {
        if (value instanceof RealmModel) return copyIn(value, update, checkSame, copies);
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>(this);
            for (Object element : (RealmList<?>) value) {
                copy.addRaw(element instanceof RealmModel ? copyIn(element, update, checkSame, copies) : element);
            }
            return copy;
        }
        return value;
    }

    private static boolean sameValue(Object stored, Object value) {
        if (stored instanceof List && value instanceof List) {
            List<?> a = (List<?>) stored;
            List<?> b = (List<?>) value;
            if (a.size() != b.size()) return false;
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i) instanceof RealmModel ? a.get(i) != b.get(i) : !Objects.equals(a.get(i), b.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return stored instanceof RealmModel ? stored == value : Objects.equals(stored, value);
    }

    /**
     * An unmanaged deep copy of a stored object, following links and lists down to the depth
     * (0: links and lists of objects left empty).
     */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E source, int depth, Map<Object, Object> copies) {
        // Neither the source nor the depth is checked: an unmanaged or deleted source is copied
        // anyway, and a negative depth acts like 0, while Realm's copyFromRealm throws
        // IllegalArgumentException in both cases.
        if (source == null) return null;
        Object done = copies.get(source);
        if (done != null) return (E) done;
        Model model = model(source.getClass());
        Object target = model.newInstance();
        copies.put(source, target);
        for (Field field : model.fields) {
            Object value = model.get(field, source);
            if (value instanceof RealmModel) {
                value = depth > 0 ? copyOut(value, depth - 1, copies) : null;
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    if (!(element instanceof RealmModel)) list.add(element);
                    else if (depth > 0) list.add(copyOut(element, depth - 1, copies));
                }
                value = list;
            }
            model.set(field, target, value);
        }
        return (E) target;
    }

    synchronized void addDynamic(DynamicRealmObject object) {
        dynamicRows.computeIfAbsent(object.schema.getClassName(), key -> new ArrayList<>()).add(object);
        version++;
    }

    /** Removes the object, and every link and list entry of other stored objects that reach it. */
    synchronized void delete(Object object) {
        checkInTransaction();
        if (object instanceof DynamicRealmObject) {
            deleteDynamic((DynamicRealmObject) object);
            return;
        }
        if (!contains(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        List<Object> table = tables.get(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        members.remove(object);
        if (object instanceof RealmObject) ((RealmObject) object).realm$deleted = true;
        for (Object other : members.keySet()) {
            Model model = model(other.getClass());
            for (Field field : model.fields) {
                Object value = model.get(field, other);
                if (value == object) model.set(field, other, null);
                else if (value instanceof RealmList) ((RealmList<?>) value).removeIf(element -> element == object);
            }
        }
        version++;
    }

    private void deleteDynamic(DynamicRealmObject object) {
        List<DynamicRealmObject> rows = dynamicRows.get(object.schema.getClassName());
        if (rows == null || !rows.removeIf(row -> row == object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        object.realm$deleted = true;
        for (List<DynamicRealmObject> others : dynamicRows.values()) {
            for (DynamicRealmObject other : others) {
                for (Map.Entry<String, Object> entry : other.values.entrySet()) {
                    if (entry.getValue() == object) entry.setValue(null);
                    else if (entry.getValue() instanceof RealmList) ((RealmList<?>) entry.getValue()).removeIf(e -> e == object);
                }
            }
        }
        version++;
    }

    synchronized void deleteAll(Class<?> type) {
        checkInTransaction();
        for (Object object : all(type)) delete(object);
    }

    /** Marks a committed write: results see it, listeners are told. */
    void committed() {
        version++;
        for (Runnable listener : listeners) listener.run();
    }

    /**
     * What a listener of the object sees change: whether it was deleted, its stored values, its
     * lists' elements and, in the same way, the objects it references.
     */
    synchronized List<Object> stateOf(Object object) {
        List<Object> state = new ArrayList<>();
        addState(object, state, Collections.newSetFromMap(new IdentityHashMap<>()));
        return state;
    }

    private void addState(Object value, List<Object> state, java.util.Set<Object> seen) {
        if (value instanceof RealmList) {
            state.add(((RealmList<?>) value).size());
            for (Object element : (RealmList<?>) value) addState(element, state, seen);
        } else if (value instanceof RealmModel && !(value instanceof DynamicRealmObject)) {
            if (!seen.add(value)) return;
            state.add(value instanceof RealmObject && ((RealmObject) value).realm$deleted);
            Model model = model(value.getClass());
            for (Field field : model.fields) addState(model.get(field, value), state, seen);
        } else {
            state.add(value);
        }
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    // ---- rollback -----------------------------------------------------------------------------

    /** What a write transaction may change: the tables, every stored field and list. */
    static final class Snapshot {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<RealmList<?>, Object[]> lists = new IdentityHashMap<>();
        final Map<String, List<DynamicRealmObject>> dynamicRows = new LinkedHashMap<>();
        final Map<DynamicRealmObject, Map<String, Object>> dynamicValues = new IdentityHashMap<>();
    }

    synchronized Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        for (Object object : members.keySet()) {
            Model model = model(object.getClass());
            Object[] values = new Object[model.fields.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = model.get(model.fields.get(i), object);
                if (values[i] instanceof RealmList) {
                    snapshot.lists.put((RealmList<?>) values[i], ((RealmList<?>) values[i]).toArray());
                }
            }
            snapshot.values.put(object, values);
        }
        for (Map.Entry<String, List<DynamicRealmObject>> entry : dynamicRows.entrySet()) {
            snapshot.dynamicRows.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (DynamicRealmObject row : entry.getValue()) {
                snapshot.dynamicValues.put(row, new LinkedHashMap<>(row.values));
            }
        }
        return snapshot;
    }

    synchronized void restore(Snapshot snapshot) {
        List<Object> before = new ArrayList<>(members.keySet());
        tables.clear();
        members.clear();
        for (Map.Entry<Class<?>, List<Object>> entry : snapshot.tables.entrySet()) {
            tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object object : entry.getValue()) {
                members.put(object, Boolean.TRUE);
                if (object instanceof RealmObject) {
                    ((RealmObject) object).realm$store = this;
                    ((RealmObject) object).realm$deleted = false;
                }
            }
        }
        for (Object object : before) {
            if (!members.containsKey(object) && object instanceof RealmObject) {
                ((RealmObject) object).realm$deleted = true;
            }
        }
        for (Map.Entry<Object, Object[]> entry : snapshot.values.entrySet()) {
            Model model = model(entry.getKey().getClass());
            for (int i = 0; i < entry.getValue().length; i++) {
                model.set(model.fields.get(i), entry.getKey(), entry.getValue()[i]);
            }
        }
        for (Map.Entry<RealmList<?>, Object[]> entry : snapshot.lists.entrySet()) {
            entry.getKey().replaceRaw(java.util.Arrays.asList(entry.getValue()));
        }
        dynamicRows.clear();
        dynamicRows.putAll(snapshot.dynamicRows);
        for (Map.Entry<DynamicRealmObject, Map<String, Object>> entry : snapshot.dynamicValues.entrySet()) {
            entry.getKey().values.clear();
            entry.getKey().values.putAll(entry.getValue());
        }
        version++;
    }

    // ---- reflection ---------------------------------------------------------------------------

    static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    /** The stored fields of a model class, and its primary key field when it has one. */
    static final class Model {
        final Class<?> type;
        final List<Field> fields;
        final Field primaryKey;
        private final Map<String, Field> byName = new HashMap<>();

        Model(Class<?> type) {
            this.type = type;
            List<Field> found = new ArrayList<>();
            java.util.Set<String> storedNames = new java.util.HashSet<>();
            Field key = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields marked with Realm's @Ignore annotation are not skipped, so they are
                    // stored, copied and snapshotted here, whereas Realm leaves them out of the
                    // schema.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.getName().contains("$")) {
                        continue;
                    }
                    field.setAccessible(true);
                    found.add(field);
                    if (!storedNames.contains(field.getName())) byName.putIfAbsent(field.getName(), field);
                    RealmField stored = field.getAnnotation(RealmField.class);
                    if (stored != null) {
                        // A field's stored name wins over another field's Java name.
                        byName.put(stored.name().isEmpty() ? stored.value() : stored.name(), field);
                        storedNames.add(stored.name().isEmpty() ? stored.value() : stored.name());
                    }
                    if (key == null && field.isAnnotationPresent(PrimaryKey.class)) key = field;
                }
            }
            this.fields = Collections.unmodifiableList(found);
            this.primaryKey = key;
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + type.getSimpleName() + "'.");
            }
            return field;
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + type.getName(), e);
            }
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new RealmException("Could not read " + field, e);
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Could not write " + field, e);
            }
        }
    }
}
