// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see io.realm.RealmModel.
package io.realm.exceptions;

/**
 * Thrown when a Realm operation cannot be done, for example a duplicate primary key or a field
 * that does not exist.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
