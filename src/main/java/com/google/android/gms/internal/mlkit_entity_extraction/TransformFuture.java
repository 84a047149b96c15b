/*
 * AbstractTransformFuture variant whose failure step applies the given Function to the throwable
 * and whose result step completes the future with the value.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class TransformFuture extends AbstractTransformFuture {
    TransformFuture(TaskFuture future, Class cls, Function function) {
        super(future, cls, function);
    }

    @Override
    final Object applyFailure(Object obj, Throwable th) {
        return ((Function) obj).apply(th);
    }

    @Override
    final void setResult(Object obj) {
        complete(obj);
    }
}
