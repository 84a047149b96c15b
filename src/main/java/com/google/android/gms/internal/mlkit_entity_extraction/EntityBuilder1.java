/*
 * Builder that starts from MessageBase2's default instance; the marker argument is ignored.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class EntityBuilder1 extends GeneratedBuilderLite implements MessageLiteOrBuilder {
   EntityBuilder1(BuilderMarker1 marker) {
      super(MessageBase2.DEFAULT_INSTANCE);
   }
}
