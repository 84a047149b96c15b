// Stand-in for Realm Java (io.realm:realm-android-library 10.x): its native library loads only on
// Android devices, so the app's models are kept by the in-memory store of this package instead.
package io.realm;

/**
 * Marks a class whose objects a {@link Realm} can store; {@link RealmObject} is the usual base.
 */
public interface RealmModel {
}
