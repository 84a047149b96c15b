/*
 * Immutable hash set that keeps its elements twice: in order in elements, and in an open-addressed
 * table indexed by the smeared hash ANDed with mask. contains probes the table linearly;
 * iteration, copying and list views read the ordered elements array. The hash code is computed by
 * the caller and stored as given.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Iterator;

final class RegularImmutableSet extends ImmutableSetBase
{
    private static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shared empty set: its table is empty, so contains returns false before any probing.
     */
    static final RegularImmutableSet EMPTY = new RegularImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    private final transient int mask;
    final transient Object[] elements;
    final transient Object[] table;
    private final transient int hashCode;
    private final transient int size;
    
    RegularImmutableSet(final Object[] elements, final int hashCode, final Object[] table, final int mask, final int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }
    
    @Override
    public final boolean contains(final Object o) {
        final Object[] table = this.table;
        // Null is rejected without hashing, and an empty table returns false before mask is used.
        if (o == null || table.length == 0) {
            return false;
        }
        int n = Hashing.smear(o);
        while (true) {
            // Masking on each round wraps the probe back to the table start; with mask 7, index 8
            // becomes 0.
            n &= this.mask;
            final Object o2 = table[n];
            // An empty slot ends the probe chain, so the element is absent.
            if (o2 == null) {
                return false;
            }
            if (o2.equals(o)) {
                return true;
            }
            ++n;
        }
    }
    
    @Override
    final boolean isHashCodeFast() {
        return true;
    }
    
    @Override
    final int copyIntoArray(final Object[] array, final int n) {
        // Copies size elements into array starting at position n and returns the next free
        // position; for example, n 3 and size 4 give 7.
        System.arraycopy(this.elements, 0, array, n, this.size);
        return n + this.size;
    }
    
    @Override
    final int elementCount() {
        return this.size;
    }
    
    @Override
    final int offset() {
        return 0;
    }
    
    @Override
    public final UnmodifiableListIterator listIterator() {
        return this.asList().listIterator(0);
    }
    
    @Override
    public final int hashCode() {
        return this.hashCode;
    }
    
    protected boolean isCompact() {
        throw new AbstractMethodError();
    }
    
    @Override
    public final Iterator iterator() {
        return this.asList().listIterator(0);
    }
    
    @Override
    final Object[] internalArray() {
        return this.elements;
    }
    
    @Override
    final ImmutableList asImmutableList() {
        // The list view covers the first size entries of elements.
        return ImmutableList.asImmutableList(this.elements, this.size);
    }
    
    @Override
    public final int size() {
        return this.size;
    }
}
