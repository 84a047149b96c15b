/*
 * Enum verifier that accepts only the numbers 0 and 1; every other int, negatives included, gives
 * false.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class ZeroOrOneVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new ZeroOrOneVerifier();

   private ZeroOrOneVerifier() {
   }

   @Override
   public final boolean isInRange(int number) {
      return number == 0 || number == 1;
   }
}
