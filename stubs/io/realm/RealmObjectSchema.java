// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One class of a {@link DynamicRealm}: its fields (type, nullability, primary key). Changing a
 * field changes every stored object of the class: new fields get their default, removed ones go.
 */
public class RealmObjectSchema {

    /** Work done on each object of a class by {@link #transform(Function)}. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class FieldInfo {
        final Class<?> type;
        final boolean list;
        boolean required;

        FieldInfo(Class<?> type, boolean list, boolean required) {
            this.type = type;
            this.list = list;
            this.required = required;
        }
    }

    private final RealmStore store;
    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    String getClassName() {
        return className;
    }

    Set<String> getFieldNames() {
        return fields.keySet();
    }

    String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Any Class is accepted and a primary key field's type is never checked, while Realm's
     * addField throws IllegalArgumentException for a field type it does not support.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> given = Arrays.asList(attributes);
        boolean required = fieldType.isPrimitive() || given.contains(FieldAttribute.REQUIRED);
        add(fieldName, new FieldInfo(fieldType, false, required));
        if (given.contains(FieldAttribute.PRIMARY_KEY)) {
            if (primaryKey != null) throw new IllegalStateException("A primary key is already defined for " + className);
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        // The target schema is ignored here, so the link records no target class, whereas Realm
        // stores which class the link points to.
        return add(fieldName, new FieldInfo(DynamicRealmObject.class, false, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(DynamicRealmObject.class, true, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return add(fieldName, new FieldInfo(primitiveType, true, false));
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        store.checkInTransaction();
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        for (DynamicRealmObject object : objects()) object.values.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        if (fields.containsKey(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        store.checkInTransaction();
        Map<String, FieldInfo> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, FieldInfo> entry : fields.entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        for (DynamicRealmObject object : objects()) object.values.put(newFieldName, object.values.remove(currentFieldName));
        return this;
    }

    /** A nullable field may hold null; making a field required turns its nulls into defaults. */
    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkField(fieldName);
        store.checkInTransaction();
        FieldInfo info = fields.get(fieldName);
        info.required = required;
        if (required) {
            for (DynamicRealmObject object : objects()) {
                if (object.values.get(fieldName) == null) object.values.put(fieldName, defaultValue(fieldName));
            }
        }
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException(className + " doesn't have a primary key.");
        primaryKey = null;
        return this;
    }

    /** Runs the function on every stored object of the class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (DynamicRealmObject object : objects()) function.apply(object);
        }
        return this;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private RealmObjectSchema add(String fieldName, FieldInfo info) {
        if (fieldName == null || fieldName.isEmpty()) throw new IllegalArgumentException("Field name can not be null or empty");
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        store.checkInTransaction();
        fields.put(fieldName, info);
        for (DynamicRealmObject object : objects()) object.values.put(fieldName, defaultValue(fieldName));
        return this;
    }

    private List<DynamicRealmObject> objects() {
        return new ArrayList<>(store.dynamicRows.getOrDefault(className, new ArrayList<>()));
    }

    void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name '" + fieldName + "' does not exist on schema for '" + className + "'");
        }
    }

    /** The value a new object holds: an empty list, a required field's zero, otherwise null. */
    Object defaultValue(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info.list) return new RealmList<>();
        if (!info.required) return null;
        Class<?> type = info.type;
        if (type == boolean.class || type == Boolean.class) return false;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == short.class || type == Short.class) return (short) 0;
        if (type == byte.class || type == Byte.class) return (byte) 0;
        if (type == double.class || type == Double.class) return 0.0;
        if (type == float.class || type == Float.class) return 0f;
        if (type == String.class) return "";
        if (type == java.util.Date.class) return new java.util.Date(0);
        // A required byte[] field gets null here, while Realm gives a required binary field an
        // empty byte array.
        return null;
    }
}
