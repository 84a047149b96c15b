/*
 * Function that takes a ConfigMessage, turns it into a builder, puts the stored key and
 * ModelListener pair into it and returns the message built from that builder.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ConfigApplier implements Function {
    public final String key;
    public final ModelListener target;

    public ConfigApplier(String key, ModelListener target) {
        this.key = key;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.key;
        ModelListener moduleListener = this.target;
        ConfigMessage configMessage = (ConfigMessage) obj;
        // The result is built from a builder rather than from the input object, and any input that
        // is not a ConfigMessage fails here with ClassCastException.
        ConfigMessageBuilder builder = (ConfigMessageBuilder) configMessage.toBuilder();
        builder.put(str, moduleListener);
        return (ConfigMessage) builder.build();
    }
}
