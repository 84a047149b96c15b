// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: what one annotate call works on.
package com.google.mlkit.nl.entityextraction;

import java.util.Set;
import java.util.TimeZone;

/** The text to annotate, the entity types wanted (all when unset) and the zone dates are read in. */
public final class EntityExtractionParams {
    private final String text;
    private final Set<Integer> entityTypesFilter;
    private final TimeZone referenceTimeZone;

    private EntityExtractionParams(String text, Set<Integer> entityTypesFilter, TimeZone referenceTimeZone) {
        this.text = text;
        this.entityTypesFilter = entityTypesFilter;
        this.referenceTimeZone = referenceTimeZone;
    }

    public String getText() {
        return text;
    }

    /** Null when every entity type is wanted. */
    public Set<Integer> getEntityTypesFilter() {
        return entityTypesFilter;
    }

    public TimeZone getReferenceTimeZone() {
        return referenceTimeZone;
    }

    /** Builds the parameters of one annotate call. */
    public static final class Builder {
        private final String text;
        private Set<Integer> entityTypesFilter;
        private TimeZone referenceTimeZone = TimeZone.getDefault();

        public Builder(String text) {
            this.text = text;
        }

        public Builder setEntityTypesFilter(Set<Integer> entityTypesFilter) {
            this.entityTypesFilter = entityTypesFilter;
            return this;
        }

        public Builder setReferenceTimeZone(TimeZone referenceTimeZone) {
            this.referenceTimeZone = referenceTimeZone;
            return this;
        }

        public EntityExtractionParams build() {
            return new EntityExtractionParams(text, entityTypesFilter, referenceTimeZone);
        }
    }
}
