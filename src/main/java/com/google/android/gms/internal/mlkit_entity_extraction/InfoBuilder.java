/*
 * Message builder whose constructor seeds it with Info.DEFAULT_INSTANCE.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class InfoBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder
{
    InfoBuilder(final Factory object) {
        super(Info.DEFAULT_INSTANCE);
    }
}
