/*
 * Message builder whose constructor seeds it with ConfigDefault.DEFAULT_INSTANCE.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ConfigBuilderImpl extends GeneratedBuilderLite implements MessageLiteOrBuilder
{
    ConfigBuilderImpl(final ConfigHolder object) {
        super(ConfigDefault.DEFAULT_INSTANCE);
    }
}
