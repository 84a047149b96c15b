// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

/**
 * Attributes of a field added through {@link RealmObjectSchema#addField}.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
