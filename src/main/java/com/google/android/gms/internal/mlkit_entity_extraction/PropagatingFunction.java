package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;

final class PropagatingFunction implements Transform {
   final Guard guard;
   final Transform transform;

   PropagatingFunction(Guard guard, Transform transform) {
      this.guard = guard;
      this.transform = transform;
   }

   @Override
   public final ListenableFuture apply(Object value) throws ProcessingException, InvalidDataException, ServiceException, IOException {
      Guard parent = Propagator.swap(this.guard);

      ListenableFuture result;
      try {
         result = this.transform.apply(value);
      } finally {
         Propagator.swap(parent);
      }

      return result;
   }

   @Override
   public final String toString() {
      String transformString = String.valueOf(this.transform);
      return (new StringBuilder(transformString.length() + 14)).append("propagating=[").append(transformString).append("]").toString();
   }
}
