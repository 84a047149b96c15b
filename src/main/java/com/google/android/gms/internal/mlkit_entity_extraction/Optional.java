/*
 * Abstract holder of either one non-null value or none; the factories return the shared Absent
 * instance for null and a Present wrapper otherwise.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.Serializable;
import java.util.Objects;

public abstract class Optional implements Serializable
{
    @Override
    public abstract boolean equals(final Object p0);
    
    public abstract Object get();
    
    @Override
    public abstract int hashCode();
    
    public abstract boolean isPresent();
    
    public abstract Object or(final Object p0);
    
    public abstract Object orNull();
    
    public abstract Optional transform(final Function p0);

    /**
     * The package-private constructor limits subclasses to this package.
     */
    Optional() {
    }
    
    public static Optional absent() {
        return Absent.INSTANCE;
    }
    
    public static Optional fromNullable(final Object o) {
        Optional of;
        if (o == null) {
            of = absent();
        }
        else {
            of = of(o);
        }
        return of;
    }
    
    public static Optional of(final Object o) {
        // A null argument throws NullPointerException here rather than creating an empty Present;
        // fromNullable is the entry point for input that may be null.
        return new Present(Objects.requireNonNull(o));
    }
}
