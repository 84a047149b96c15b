// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see io.realm.RealmModel.
package io.realm.exceptions;

/**
 * An unrecoverable failure of the storage (for example no space left); an Error, not an
 * exception.
 */
public class RealmError extends Error {

    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
