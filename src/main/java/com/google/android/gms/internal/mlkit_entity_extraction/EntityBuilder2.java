/*
 * Builder that starts from MessageBase3's default instance; the marker argument is ignored.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class EntityBuilder2 extends GeneratedBuilderLite implements MessageLiteOrBuilder {
   EntityBuilder2(BuilderMarker2 marker) {
      super(MessageBase3.DEFAULT_INSTANCE);
   }
}
