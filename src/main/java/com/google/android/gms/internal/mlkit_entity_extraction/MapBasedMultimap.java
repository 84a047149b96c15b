/*
 * Multimap over a supplied backing map; createCollection is not provided here and throws
 * AbstractMethodError when called.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Collection;
import java.util.Map;

class MapBasedMultimap extends AbstractMapBasedMultimap {
   MapBasedMultimap(Map map) {
      super(map);
   }

   protected Collection createCollection() {
      throw new AbstractMethodError();
   }
}
