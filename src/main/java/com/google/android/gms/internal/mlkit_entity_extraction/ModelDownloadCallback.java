/*
 * Function that maps any ModelState to Boolean.TRUE and fires the listener callbacks when that
 * state is DOWNLOADED.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ModelDownloadCallback implements Function {
    public final ModelManager manager;
    public final ModelListener callbacks;

    public ModelDownloadCallback(ModelManager manager, ModelListener callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public final Object apply(Object state) {
        ModelListener callbacks = this.callbacks;
        // Only DOWNLOADED triggers the four callbacks, in the order downloaded, verified,
        // activated, completed; any other state returns TRUE with no calls.
        if ((ModelState) state == ModelState.DOWNLOADED) {
            callbacks.onDownloaded();
            callbacks.onVerified();
            callbacks.onActivated();
            callbacks.onCompleted();
        }
        return Boolean.TRUE;
    }
}
