/*
 * Immutable set view of a map's keys. Iteration, asList and array copying use the key list passed
 * in with the map. contains and size ask the map itself. Both must hold the same keys, in the same
 * count, for the view to agree with itself.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Iterator;

final class KeySet extends ImmutableSet {
   private final transient ImmutableMap map;
   private final transient ImmutableList keyList;

   KeySet(ImmutableMap map, ImmutableList keyList) {
      this.map = map;
      this.keyList = keyList;
   }

   @Override
   public final ImmutableList asList() {
      return this.keyList;
   }

   @Override
   public final i8_2 g_5() {
      return this.keyList.listIterator(0);
   }

   @Override
   public final Iterator iterator() {
      return this.keyList.listIterator(0);
   }

   @Override
   final int copyIntoArray(Object[] elements, int offset) {
      return this.keyList.copyIntoArray(elements, offset);
   }

   @Override
   public final boolean contains(Object object) {
      // A key counts as present only when the map returns a non-null value for it.
      return this.map.get(object) != null;
   }

   @Override
   public final int size() {
      return this.map.size();
   }

   protected boolean isPartialView() {
      throw new AbstractMethodError();
   }
}
