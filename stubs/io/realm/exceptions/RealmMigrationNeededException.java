// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see io.realm.RealmModel.
package io.realm.exceptions;

/**
 * Thrown when a Realm holds an older schema version than its configuration and the configuration
 * gives no migration.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
