/*
 * Collects key-value pairs into one flat array and hands them to RegularImmutableMap to build an
 * immutable map. Each put grows the array as needed, stores the pair and advances size. build
 * throws any error recorded in the error field, both before and after the map is built.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class ImmutableMapBuilder
{
    /**
     * Pairs are stored flat: entry i occupies slots 2i and 2i+1.
     */
    Object[] keyValues;
    BuilderError error;
    int size;
    
    public ImmutableMapBuilder() {
        this(4);
    }
    
    /**
     * Takes an entry count, not a slot count, and grows only when 2n slots exceed the array; for
     * example, 5 entries in an 8-slot array need 10 slots and trigger a copy sized by
     * Arrays2.newCapacity.
     */
    private final void ensureCapacity(final int n) {
        final int n2 = n + n;
        final Object[] keyValues = this.keyValues;
        final int length = keyValues.length;
        if (n2 > length) {
            this.keyValues = Arrays.copyOf(keyValues, Arrays2.newCapacity(length, n2));
        }
    }
    
    public ImmutableMapBuilder put(final Object o, final Object o2) {
        this.ensureCapacity(this.size + 1);
        Preconditions.checkEntryNotNull(o, o2);
        final Object[] keyValues = this.keyValues;
        final int size = this.size;
        final int n = size + size;
        keyValues[n] = o;
        keyValues[n + 1] = o2;
        this.size = size + 1;
        return this;
    }
    
    public ImmutableMapBuilder putEntry(final Map.Entry entry) {
        this.put(entry.getKey(), entry.getValue());
        return this;
    }
    
    public final ImmutableMapBuilder putAll(final Iterable iterable) {
        if (iterable instanceof Collection) {
            // Presizes only when the size is known, so a collection grows at most once here; other
            // iterables grow entry by entry.
            this.ensureCapacity(this.size + ((Collection)iterable).size());
        }
        for (final Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            this.putEntry(entry);
        }
        return this;
    }
    
    public final ImmutableMap build() {
        final RegularImmutableMap fromEntries;
        if (this.error != null) {
            throw this.error.toException();
        }
        // fromEntries receives this builder so it can set error, which is checked again right
        // after the call.
        fromEntries = RegularImmutableMap.fromEntries(this.size, this.keyValues, this);
        if (this.error != null) {
            throw this.error.toException();
        }
        return fromEntries;
    }
    
    ImmutableMapBuilder(final int n) {
        // The initial capacity is in entries, so the default of 4 gives 8 slots.
        this.keyValues = new Object[n + n];
        this.size = 0;
    }
}
