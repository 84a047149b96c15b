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
    private final Map<Object, Runnable> listeners = new ConcurrentHashMap<>();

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

    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isManaged() {
        return store != null;
    }

    /** The first object; fails when there is none. */
    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    /** Deletes every object found from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        List<E> found = new ArrayList<>(rows());
        for (E object : found) RealmObject.deleteFromRealm((RealmModel) object);
        return !found.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) return false;
        RealmObject.deleteFromRealm((RealmModel) get(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (isEmpty()) return false;
        RealmObject.deleteFromRealm((RealmModel) get(size() - 1));
        return true;
    }

    public void deleteFromRealm(int location) {
        RealmObject.deleteFromRealm((RealmModel) get(location));
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, store, () -> new ArrayList<>(rows()), version);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public Number max(String fieldName) {
        return aggregate(rows(), fieldName, RealmQuery.Aggregate.MAX);
    }

    public Number min(String fieldName) {
        return aggregate(rows(), fieldName, RealmQuery.Aggregate.MIN);
    }

    public Number sum(String fieldName) {
        return aggregate(rows(), fieldName, RealmQuery.Aggregate.SUM);
    }

    public double average(String fieldName) {
        Number average = aggregate(rows(), fieldName, RealmQuery.Aggregate.AVERAGE);
        return average == null ? 0.0 : average.doubleValue();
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

    public void removeAllChangeListeners() {
        for (Object listener : listeners.keySet()) {
            Runnable delivery = listeners.remove(listener);
            if (delivery != null && store != null) store.removeListener(delivery);
        }
    }

    /**
     * Max, min, sum or average of a numeric or date field over the objects (nulls skipped); null
     * for max, min and average of no values, 0 for the sum.
     */
    static Number aggregate(List<?> objects, String fieldName, RealmQuery.Aggregate aggregate) {
        Object best = null;
        double sum = 0;
        boolean integral = true;
        int count = 0;
        for (Object value : RealmStore.values(objects, fieldName)) {
            if (value == null) continue;
            if (value instanceof java.util.Date) value = ((java.util.Date) value).getTime();
            if (!(value instanceof Number)) throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
            Number number = (Number) value;
            integral &= !(number instanceof Double || number instanceof Float);
            sum += number.doubleValue();
            count++;
            if (best == null
                    || aggregate == RealmQuery.Aggregate.MAX && RealmQuery.compareValues(number, best) > 0
                    || aggregate == RealmQuery.Aggregate.MIN && RealmQuery.compareValues(number, best) < 0) {
                best = number;
            }
        }
        switch (aggregate) {
            case SUM:
                return integral ? (Number) (long) sum : (Number) sum;
            case AVERAGE:
                return count == 0 ? null : (Number) (sum / count);
            default:
                return (Number) best;
        }
    }
}
