// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

/**
 * The objects a query found. Like Realm's results they follow the Realm: after each write the
 * query runs again on the next read. Iterating works on the objects found when it starts, so
 * deleting while iterating is safe.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final Supplier<List<E>> query;
    private final LongSupplier version;
    private List<E> rows;
    private long rowsVersion = -1;
    private final Map<RealmChangeListener<RealmResults<E>>, Runnable> listeners = new ConcurrentHashMap<>();

    /** Results of the query, which runs again whenever the version (of what it reads) changes. */
    RealmResults(RealmStore store, Supplier<List<E>> query, LongSupplier version) {
        this.store = store;
        this.query = query;
        this.version = version;
    }

    private synchronized List<E> rows() {
        long version = this.version.getAsLong();
        if (rows == null || version != rowsVersion) {
            rows = query.get();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    /** Queries here run synchronously, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    /** The first object; fails when there is none. */
    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    /** The last object; fails when there is none. */
    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    /** Tells the listener after each committed write to the Realm. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        Runnable delivery = Deliveries.onThisThread(() -> listener.onChange(this));
        listeners.put(listener, delivery);
        if (store != null) store.addListener(delivery);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Runnable delivery = listeners.remove(listener);
        if (delivery != null && store != null) store.removeListener(delivery);
    }
}
