// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

/**
 * Whether string conditions of a {@link RealmQuery} tell upper from lower case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
