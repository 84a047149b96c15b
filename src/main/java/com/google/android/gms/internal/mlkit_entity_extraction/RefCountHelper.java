/*
 * RefCountHelperBase variant that guards the count and the set of a RefCounted object by locking
 * on that object itself.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Set;

final class RefCountHelper extends RefCountHelperBase{
    @Override
    final int decrementCount(RefCounted obj) {
        int i;
        synchronized (obj) {
            // The decrement and the read happen under one lock, so two callers never see the same
            // new count; from 2, two calls return 1 and then 0.
            i = obj.count - 1;
            obj.count = i;
        }
        return i;
    }

    @Override
    final void initializeSet(RefCounted ref, Set set, Set newSet) {
        synchronized (ref) {
            // The set is stored only while the field is still null, so the first caller's newSet
            // wins and later ones leave it in place.
            if (ref.set == null) {
                ref.set = newSet;
            }
        }
    }

    RefCountHelper(HelperFactory helperFactory) {
        super(null);
    }
}
