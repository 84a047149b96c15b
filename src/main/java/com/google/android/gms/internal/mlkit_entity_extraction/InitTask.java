/*
 * Runs a Manager's pending initialization transforms inside a tracing span and returns a future
 * that completes after all of them finish. The first run moves the manager's pending list into
 * this task under the manager's lock and leaves the manager an empty list. clear drops the
 * captured list under the same lock, so a later run takes the manager's list again. Each transform
 * gets one shared InitContext.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class InitTask implements Initializer
{
    final Manager manager;
    private List pending;
    
    final Object clear() {
        synchronized (Manager.getLock(this.manager)) {
            this.pending = null;
            return null;
        }
    }
    
    @Override
    public final ResultFuture run() {
        final Tracer tracer = Manager.getTracer(this.manager);
        final String value = String.valueOf(Manager.getName(this.manager));
        Object concat;
        // The span name is "Initialize " followed by the manager name; a null name becomes the
        // text "null" through String.valueOf.
        if (value.length() != 0) {
            concat = "Initialize ".concat(value);
        }
        else {
            concat = new String("Initialize ");
        }
        final Span span = tracer.startSpan((String)concat, 1);
        final ResultFuture then;
        try {
            synchronized (Manager.getLock(this.manager)) {
                // The list is taken only when nothing is captured, so repeated runs reuse the same
                // transforms until clear resets it.
                if (this.pending == null) {
                    this.pending = Manager.takePending(this.manager);
                    Manager.setPending(this.manager, Collections.emptyList());
                }
            }
            final ArrayList list = new ArrayList(this.pending.size());
            final InitContext initContext = new InitContext(this.manager, null);
            for (final Object item : this.pending) {
                final Transform transform = (Transform) item;
                try {
                    // A transform that throws becomes a failed future, so one failure does not
                    // stop the remaining transforms from starting.
                    list.add(transform.apply(initContext));
                }
                catch (Exception ex) {
                    list.add(Tasks.forException(ex));
                }
            }
            // InitCallback, given this task, runs once the combined future for all transforms is
            // done.
            then = Tasks.whenAll(list).then(new InitCallback(this), Exec.direct());
            span.track(then);
        }
        catch (Throwable t) {
            // Close the span without hiding the original failure.
            try {
                span.close();
            }
            catch (Throwable ignored) {
            }
            throw t;
        }
        // On success the span is closed only after track has been handed the returned future.
        span.close();
        return then;
    }

    InitTask(final Manager manager, final ManagerAccess access) {
        this.manager = manager;
    }

}
