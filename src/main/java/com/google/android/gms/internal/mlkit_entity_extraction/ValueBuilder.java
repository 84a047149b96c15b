/*
 * Builder for MessageBase. When isBuilt is set, addValue copies the instance with
 * copyOnWriteInternal and clears the flag before writing. It then passes the int to MessageBase's
 * accessor and returns this for chaining.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ValueBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder {
   private ValueBuilder() {
      super(MessageBase.DEFAULT_INSTANCE);
   }

   public final ValueBuilder addValue(int value) {
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      MessageBase.access$4000((MessageBase) this.instance, value);
      return this;
   }

   ValueBuilder(BuilderMarker1 marker) {
      this();
   }
}
