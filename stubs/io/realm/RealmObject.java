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
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.isDeleted(object);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.storeOf(object) != null;
    }

    /** Queries here run synchronously, so an object is always loaded. */
    public final boolean isLoaded() {
        return true;
    }

    /** Deletes the object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (RealmStore.isDeleted(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }

    /** Tells the listener after each committed write to this object's Realm. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        Runnable delivery = Deliveries.onThisThread(() -> listener.onChange(object));
        if (object instanceof RealmObject) ((RealmObject) object).realm$listeners.put(listener, delivery);
        store.addListener(delivery);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        Runnable delivery = realm$listeners.remove(listener);
        if (delivery != null && realm$store != null) realm$store.removeListener(delivery);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void removeAllChangeListeners() {
        for (RealmChangeListener listener : realm$listeners.keySet()) removeChangeListener(listener);
    }
}
