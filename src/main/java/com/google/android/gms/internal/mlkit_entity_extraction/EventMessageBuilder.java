/*
 * Builder for EventMessage that starts from EventMessage's shared default instance; the token
 * argument is not kept.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class EventMessageBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder {
    EventMessageBuilder(BuilderToken token) {
        super(EventMessage.DEFAULT_INSTANCE);
    }
}
