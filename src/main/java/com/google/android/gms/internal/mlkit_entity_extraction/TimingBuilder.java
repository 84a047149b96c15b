/*
 * Builder for Timing messages with chainable setters for index, timestamp and duration, each
 * writing through a Timing accessor into the current instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class TimingBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder
{
    private TimingBuilder() {
        super(Timing.DEFAULT_INSTANCE);
    }
    
    public final TimingBuilder setIndex(final int n) {
        // If the current instance was already built, it is copied first so the built message keeps
        // its values; the flag is then cleared so later setters skip the copy.
        if (this.isBuilt) {
            super.copyOnWrite();
            this.isBuilt = false;
        }
        Timing.access$4000((Timing)this.instance, n);
        return this;
    }
    
    public final TimingBuilder setTimestamp(final long n) {
        if (this.isBuilt) {
            super.copyOnWrite();
            this.isBuilt = false;
        }
        Timing.access$4100((Timing)this.instance, n);
        return this;
    }
    
    public final TimingBuilder setDuration(final long n) {
        if (this.isBuilt) {
            super.copyOnWrite();
            this.isBuilt = false;
        }
        Timing.access$4200((Timing)this.instance, n);
        return this;
    }
    
    TimingBuilder(final BuilderSeed object) {
        this();
    }
}
