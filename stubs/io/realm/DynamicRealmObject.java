// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import io.realm.exceptions.RealmException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object of a {@link DynamicRealm}: its fields read and written by name, checked against the
 * class's {@link RealmObjectSchema}.
 */
public class DynamicRealmObject extends RealmObject {

    /**
     * Keeps each field's value in a map that starts at the schema's defaults; reads check only
     * that the field exists, writes also need an open transaction, and neither checks the value's
     * type, unlike Realm, which rejects a field of the wrong type.
     */
    final RealmObjectSchema schema;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmStore store, RealmObjectSchema schema) {
        this.schema = schema;
        this.realm$store = store;
        for (String field : schema.getFieldNames()) values.put(field, schema.defaultValue(field));
    }

    private Object value(String fieldName) {
        schema.checkField(fieldName);
        return values.get(fieldName);
    }

    private void write(String fieldName, Object value) {
        schema.checkField(fieldName);
        realm$store.checkInTransaction();
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        return (String) value(fieldName);
    }

    /** Fails with a RealmException when the field holds null. */
    public double getDouble(String fieldName) {
        Object value = value(fieldName);
        if (value == null) throw new RealmException("Field '" + fieldName + "' of '" + schema.getClassName() + "' is null.");
        return ((Number) value).doubleValue();
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) value(fieldName);
    }

    public DynamicRealmObject getObject(String fieldName) {
        return (DynamicRealmObject) value(fieldName);
    }

    public void setString(String fieldName, String value) {
        write(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        write(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        write(fieldName, value);
    }

    public void setDouble(String fieldName, double value) {
        write(fieldName, value);
    }

    public void setList(String fieldName, RealmList<?> list) {
        write(fieldName, list);
    }
}
