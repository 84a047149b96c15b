/*
 * Single-method contract that turns a TransformInput into a ListenableFuture result.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public interface Transformer {
   ListenableFuture transform(TransformInput transformInput);
}
