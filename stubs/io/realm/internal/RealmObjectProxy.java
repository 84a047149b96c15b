// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see io.realm.RealmModel.
package io.realm.internal;

/**
 * The type of the subclasses that Realm's bytecode transformer makes for managed objects. The
 * in-memory store keeps the app's own objects, so no object is of this type; the app's
 * constructors only test for it.
 */
public interface RealmObjectProxy {

    /** Hands a proxy its object context; proxies call it while they are built. */
    void realm$injectObjectContext();
}
