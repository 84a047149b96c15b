// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

/**
 * The view of a Realm that migrations get: classes and fields by name, through
 * {@link RealmSchema} and {@link DynamicRealmObject}.
 */
public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /** A new object of the class, its fields at their defaults; the class may have no primary key. */
    public DynamicRealmObject createObject(String className) {
        store.checkInTransaction();
        RealmObjectSchema schema = store.schema.get(className);
        if (schema == null) throw new IllegalArgumentException("Class does not exist in the Realm schema: " + className);
        if (schema.getPrimaryKey() != null) {
            throw new io.realm.exceptions.RealmException("'" + className + "' has a primary key, use"
                    + " 'createObject(String, Object)' instead.");
        }
        DynamicRealmObject object = new DynamicRealmObject(store, schema);
        store.addDynamic(object);
        return object;
    }
}
