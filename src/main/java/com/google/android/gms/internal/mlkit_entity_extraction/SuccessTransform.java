/*
 * Transform that ignores its FileGroup input and returns an already completed future holding
 * Boolean.TRUE; one shared instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class SuccessTransform implements Transform
{
    public static final SuccessTransform INSTANCE;

    @Override
    public final ResultFuture apply(final Object o) {
        final FileGroup fileGroup = (FileGroup)o;
        return Tasks.forResult(Boolean.TRUE);
    }

    private SuccessTransform() {
    }

    static {
        INSTANCE = new SuccessTransform();
    }
}
