/*
 * Supplier that asks the wrapped Provider for a value on every get and rejects a null result
 * through Preconditions.checkNotNull before returning it.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ProviderSupplier implements Supplier {
    private final Provider provider;

    public ProviderSupplier(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ProvidedValue b = provider.provide();
        Preconditions.checkNotNull(b);
        return b;
    }
}
