/*
 * Enum verifier that accepts only the numbers 0, 1 and 2; one shared instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class RangeVerifier implements EnumVerifier
{
    static final EnumVerifier INSTANCE;

    @Override
    public final boolean isInRange(final int n) {
        return n == 0 || n == 1 || n == 2;
    }

    private RangeVerifier() {
    }

    static {
        INSTANCE = new RangeVerifier();
    }
}
