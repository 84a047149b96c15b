/*
 * Enum verifier that accepts a number exactly when EnumLookup.forNumber returns a non-null
 * constant for it; one shared instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class LookupVerifier implements EnumVerifier
{
    static final EnumVerifier INSTANCE;

    @Override
    public final boolean isInRange(final int n) {
        return EnumLookup.forNumber(n) != null;
    }

    private LookupVerifier() {
    }

    static {
        INSTANCE = new LookupVerifier();
    }
}
