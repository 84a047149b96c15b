// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list field of a Realm model: of models or of plain values (strings, numbers, dates). Once
 * its owner is stored the list is managed, and models added to it are stored too (inside a write
 * transaction), as Realm does.
 */
public class RealmList<E> extends ArrayList<E> {

    private final transient RealmStore store;

    public RealmList() {
        this.store = null;
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) throw new IllegalArgumentException("The objects argument cannot be null");
        this.store = null;
        for (E object : objects) super.add(object);
    }

    RealmList(RealmStore store) {
        this.store = store;
    }

    private E managed(E object) {
        if (store != null && object instanceof RealmModel) {
            return store.copyIn(object, true, false, new java.util.IdentityHashMap<>());
        }
        return object;
    }

    @Override
    public boolean add(E object) {
        return super.add(managed(object));
    }

    @Override
    public void add(int index, E object) {
        super.add(index, managed(object));
    }

    @Override
    public E set(int index, E object) {
        return super.set(index, managed(object));
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        boolean changed = false;
        for (E object : new ArrayList<>(objects)) changed |= add(object);
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> objects) {
        int at = index;
        for (E object : new ArrayList<>(objects)) add(at++, object);
        return !objects.isEmpty();
    }

    @SuppressWarnings("unchecked")
    void addRaw(Object object) {
        super.add((E) object);
    }

    @SuppressWarnings("unchecked")
    void replaceRaw(List<?> objects) {
        super.clear();
        for (Object object : objects) super.add((E) object);
    }

    /** The first element; fails when the list is empty. */
    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }

    /** The list's models ordered by one field, ascending. */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    /** A query over the list's models. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, store, () -> new ArrayList<>(this),
                () -> (store == null ? 0 : store.version()) + ((long) modCount << 32));
    }
}
