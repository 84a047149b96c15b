package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ModelInfoBuilder extends GeneratedBuilderLite implements MessageLiteOrBuilder {
    ModelInfoBuilder(BuilderToken token) {
        super(ModelInfo.DEFAULT_INSTANCE);
    }
}
