/*
 * Callback with one method for a successful result and one for a failure.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public interface FutureCallback {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
