/*
 * Iterable whose every iterator is the one shared EmptyIterator instance, so nothing is allocated
 * per call.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Iterator;

final class EmptyIterable implements Iterable {
   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
