/*
 * Builder for SyncEvent that starts from SyncEvent's shared default instance; the token argument
 * is not kept.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class SyncEventBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder {
    SyncEventBuilder(BuilderToken token) {
        super(SyncEvent.DEFAULT_INSTANCE);
    }
}
