/*
 * Consumer whose accept throws a NullPointerException through throw null, whatever it is given.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class ThrowingConsumer implements Consumer {
    @Override
    public final void accept(Object updatedInstance) {
        throw null;
    }
}
