// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: the options of an extractor, naming the language model to use.
package com.google.mlkit.nl.entityextraction;

/** Options of an {@link EntityExtractor}: the language of the text it annotates. */
public final class EntityExtractorOptions {
    /** The English model, the one the callers ask for. */
    public static final String ENGLISH = "english";

    private final String modelIdentifier;

    private EntityExtractorOptions(String modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }

    public String getModelIdentifier() {
        return modelIdentifier;
    }

    /** Builds the options for one language model. */
    public static final class Builder {
        private final String modelIdentifier;

        public Builder(String modelIdentifier) {
            this.modelIdentifier = modelIdentifier;
        }

        public EntityExtractorOptions build() {
            return new EntityExtractorOptions(modelIdentifier);
        }
    }
}
