/*
 * Gives a contains check that turns type or null rejections into false, and builds a filtered view
 * from a collection and a function.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Collection;

public final class Collections2
{
    static boolean safeContains(final Collection collection, final Object o) {
        // A null collection throws here, before the try, so it is not turned into false.
        collection.getClass();
        try {
            return collection.contains(o);
        }
        catch (ClassCastException | NullPointerException ex) {
            return false;
        }
    }

    public static Collection filter(final Collection collection, final Function function) {
        return new FilteredCollection(collection, function);
    }
}
