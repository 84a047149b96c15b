/*
 * Message builder whose constructor seeds it with SettingsDefault.DEFAULT_INSTANCE.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class SettingsBuilderImpl extends GeneratedBuilderLite implements MessageLiteOrBuilder
{
    SettingsBuilderImpl(final Factory object) {
        super(SettingsDefault.DEFAULT_INSTANCE);
    }
}
