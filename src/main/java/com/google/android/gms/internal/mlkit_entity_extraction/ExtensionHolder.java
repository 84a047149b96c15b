/*
 * Holds one singular extension, field number 38 of type MESSAGE, on Syntaxes, whose values are
 * FieldHelper messages and default to FieldHelper's default instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ExtensionHolder {
   public static final GeneratedExtension EXTENSION = GeneratedMessageLite.newSingularGeneratedExtension(Syntaxes.getDefaultInstance(), FieldHelper.getDefaultInstance(), FieldHelper.getDefaultInstance(), null, 38, FieldType.MESSAGE, FieldHelper.class);
}
