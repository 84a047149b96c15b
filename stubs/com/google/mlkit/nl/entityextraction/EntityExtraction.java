// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: the entry point that hands out extractors.
package com.google.mlkit.nl.entityextraction;

/** Hands out {@link EntityExtractor}s. */
public final class EntityExtraction {
    private EntityExtraction() {
    }

    public static EntityExtractor getClient(EntityExtractorOptions options) {
        return new EntityExtractor(options);
    }
}
