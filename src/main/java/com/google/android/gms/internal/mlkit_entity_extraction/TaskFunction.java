/*
 * Adapts a synchronous ValueFunction to Transform: it applies the function on the calling thread
 * and wraps the result in an already-completed future.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class TaskFunction implements Transform {
   public final ValueFunction function;

   public TaskFunction(ValueFunction function) {
      this.function = function;
   }

   @Override
   public final ListenableFuture apply(Object value) {
      return FutureOps.immediateFuture(this.function.apply(value));
   }
}
