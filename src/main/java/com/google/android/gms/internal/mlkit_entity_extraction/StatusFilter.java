/*
 * Keeps a fixed int status, read back through the static getStatus; setFuture only delegates to
 * BaseFilter.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class StatusFilter extends BaseFilter {
   private final int status;

   StatusFilter(int status) {
      this.status = status;
   }

   static int getStatus(StatusFilter filter) {
      return filter.status;
   }

   @Override
   protected final boolean setFuture(ListenableFuture future) {
      return super.setFuture(future);
   }
}
