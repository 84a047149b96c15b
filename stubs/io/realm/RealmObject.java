// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class of the app's Realm models. An object is managed once a Realm stores it (the store
 * keeps the object itself, so changes made to it inside a transaction are the stored state) and
 * invalid once deleted.
 */
public abstract class RealmObject implements RealmModel {

    /** The store that holds this object; null while it is unmanaged. */
    transient RealmStore realm$store;
    /** Set when the object was deleted from its store. */
    transient boolean realm$deleted;

    private final transient Map<RealmChangeListener<?>, Runnable> realm$listeners = new ConcurrentHashMap<>();

    /** False once the object was deleted from its Realm; unmanaged objects are valid. */
    public final boolean isValid() {
        return !realm$deleted;
    }

    /** Deletes the object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        if (realm$deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }

    /**
     * Tells the listener after each committed write to the object's Realm that changed the object:
     * a stored value, a list, an object it references, or its deletion.
     */
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        Runnable notification = Deliveries.onThisThread(() -> listener.onChange(object));
        Object[] seen = {store.stateOf(object)};
        Runnable delivery = () -> {
            Object now = store.stateOf(object);
            if (now.equals(seen[0])) return;
            seen[0] = now;
            notification.run();
        };
        if (object instanceof RealmObject) ((RealmObject) object).realm$listeners.put(listener, delivery);
        store.addListener(delivery);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        Runnable delivery = realm$listeners.remove(listener);
        if (delivery != null && realm$store != null) realm$store.removeListener(delivery);
    }
}
