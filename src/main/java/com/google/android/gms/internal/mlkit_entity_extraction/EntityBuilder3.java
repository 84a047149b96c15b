/*
 * Builder for EntityMessage with chained setters for name, kind, title, count, time and
 * description. Every setter first checks isBuilt. When it is set, copyOnWriteInternal runs and the
 * flag is cleared, so the write lands on a fresh instance. The value is then stored through an
 * EntityMessage accessor, and the setter returns this.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class EntityBuilder3 extends GeneratedBuilderLite implements MessageLiteOrBuilder {
   private EntityBuilder3() {
      super(EntityMessage.DEFAULT_INSTANCE);
   }

   public final EntityBuilder3 setTitle(String title) {
      // The copy must come before the write; skipping it would write into the instance that was
      // current when isBuilt was set.
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      EntityMessage.access$4200((EntityMessage) this.instance, title);
      return this;
   }

   public final EntityBuilder3 setDescription(String description) {
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      EntityMessage.access$4500((EntityMessage) this.instance, description);
      return this;
   }

   public final EntityBuilder3 setTime(long time) {
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      EntityMessage.access$4400((EntityMessage) this.instance, time);
      return this;
   }

   public final EntityBuilder3 setCount(int count) {
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      EntityMessage.access$4300((EntityMessage) this.instance, count);
      return this;
   }

   public final EntityBuilder3 setName(String name) {
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      EntityMessage.access$4000((EntityMessage) this.instance, name);
      return this;
   }

   public final EntityBuilder3 setKind(int kind) {
      if (this.isBuilt) {
         this.copyOnWriteInternal();
         this.isBuilt = false;
      }

      EntityMessage.access$4100((EntityMessage) this.instance, kind);
      return this;
   }

   /**
    * Package-private entry point; the marker only selects this overload and is ignored before
    * delegating to the private constructor.
    */
   EntityBuilder3(BuilderMarker3 marker) {
      this();
   }
}
