/*
 * Enum verifier that accepts a number only when ValueLookup.forNumber returns a non-null value for
 * it.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class KnownValueVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new KnownValueVerifier();

   private KnownValueVerifier() {
   }

   @Override
   public final boolean isInRange(int number) {
      return ValueLookup.forNumber(number) != null;
   }
}
