/*
 * Base for event bindings: two fixed ints, kind and index, and a dispatch that subclasses
 * implement.
 */
package app.event;

import app.context.EventContext;

public abstract class Binding {
    public final int kind;
    public final int index;

    public Binding(int kind, int index) {
        this.kind = kind;
        this.index = index;
    }

    public abstract void dispatch(EventContext ctx);
}
