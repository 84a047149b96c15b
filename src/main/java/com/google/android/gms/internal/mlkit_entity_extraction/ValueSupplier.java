/*
 * Supplier that asks its Provider for a new Value on each get and checks that it is non-null
 * before returning it.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ValueSupplier implements Supplier
{
    private final Provider provider;
    
    public ValueSupplier(final Provider provider) {
        this.provider = provider;
    }
    
    @Override
    public final Object get() {
        final Value value = this.provider.provide();
        Checks.checkNotNull(value);
        return value;
    }
}
