/*
 * Transform that throws its stored FailureException synchronously instead of returning a future;
 * its input can only be null, the one Void value.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ThrowingTransform implements Transform
{
    public final FailureException failure;
    
    public ThrowingTransform(final FailureException failure) {
        this.failure = failure;
    }
    
    @Override
    public final ResultFuture apply(final Object o) {
        final Void void1 = (Void)o;
        throw this.failure;
    }
}
