/*
 * Enum verifier singleton that accepts exactly the values 0 to 3; for example, 3 passes while 4
 * and -1 fail.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class ValueRangeCheck0To3 implements EnumVerifier {
    static final EnumVerifier INSTANCE = new ValueRangeCheck0To3();

    private ValueRangeCheck0To3() {
    }

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
