/*
 * Callback contract with one method that handles an EventContext.
 */
package app.event;

import app.context.EventContext;

public interface EventHandler {
    void handle(EventContext op);
}
