// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see io.realm.RealmModel.
package io.realm.rx;

/**
 * Makes the Rx streams of a Realm; given to RealmConfiguration.Builder#rxFactory.
 */
public interface RxObservableFactory {
}
