// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: one entity found in an annotated span.
package com.google.mlkit.nl.entityextraction;

/** One entity of an {@link EntityAnnotation}, of one of the TYPE_ kinds. */
public class Entity {
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_DATE_TIME = 2;

    private final int type;

    public Entity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
