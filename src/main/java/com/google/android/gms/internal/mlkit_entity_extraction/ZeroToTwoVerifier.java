/*
 * Enum verifier that accepts only 0, 1 and 2; any other int, such as 3 or -1, gives false.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class ZeroToTwoVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new ZeroToTwoVerifier();

   private ZeroToTwoVerifier() {
   }

   @Override
   public final boolean isInRange(int number) {
      return number == 0 || number == 1 || number == 2;
   }
}
