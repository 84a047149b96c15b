// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

/**
 * Told after each committed write to the Realm that holds the observed object or results.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
