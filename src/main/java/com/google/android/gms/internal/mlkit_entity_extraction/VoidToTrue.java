/*
 * Function mapping any Void input, which can only be null, to Boolean.TRUE; one shared instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class VoidToTrue implements Function
{
    public static final VoidToTrue INSTANCE;

    @Override
    public final Object apply(final Object o) {
        final Void value = (Void)o;
        return Boolean.TRUE;
    }

    private VoidToTrue() {
    }

    static {
        INSTANCE = new VoidToTrue();
    }
}
