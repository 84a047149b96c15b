/*
 * Message builder whose constructor seeds it with SettingsInfo.DEFAULT_INSTANCE.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class SettingsInfoBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder
{
    SettingsInfoBuilder(final Factory object) {
        super(SettingsInfo.DEFAULT_INSTANCE);
    }
}
