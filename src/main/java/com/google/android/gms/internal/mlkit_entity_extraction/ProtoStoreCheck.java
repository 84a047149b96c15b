/*
 * Condition whose test returns true, boxed, unless the config's mode is PROTOSTORE_ONLY.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ProtoStoreCheck implements Condition
{
    public final Config config;
    
    public ProtoStoreCheck(final Config config) {
        this.config = config;
    }
    
    @Override
    public final Object test() {
        return this.config.mode() != Mode.PROTOSTORE_ONLY;
    }
}
