// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see io.realm.RealmModel.
package io.realm.rx;

/**
 * The default factory of Realm's Rx streams.
 */
public class RealmObservableFactory implements RxObservableFactory {

    private final boolean returnFrozenObjects;

    /**
     * @param returnFrozenObjects whether the streams emit frozen copies
     */
    public RealmObservableFactory(boolean returnFrozenObjects) {
        this.returnFrozenObjects = returnFrozenObjects;
    }
}
