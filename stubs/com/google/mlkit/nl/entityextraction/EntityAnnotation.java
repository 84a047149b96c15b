// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: one annotated span of the text.
package com.google.mlkit.nl.entityextraction;

import java.util.Collections;
import java.util.List;

/** A span of the annotated text, its position and the entities found in it. */
public final class EntityAnnotation {
    private final int start;
    private final int end;
    private final String annotatedText;
    private final List<Entity> entities;

    public EntityAnnotation(int start, int end, String annotatedText, List<Entity> entities) {
        this.start = start;
        this.end = end;
        this.annotatedText = annotatedText;
        this.entities = Collections.unmodifiableList(entities);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getAnnotatedText() {
        return annotatedText;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
