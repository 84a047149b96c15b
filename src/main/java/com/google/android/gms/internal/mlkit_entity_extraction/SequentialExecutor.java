/*
 * Executor that collects tasks in a deque, locks on that deque and passes one shared Worker to the
 * delegate executor. execute and the error path coordinate through runState and runCounter, which
 * are read and written under the queue lock, apart from one unlocked check of runState.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

final class SequentialExecutor implements Executor {
    static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    private final Worker worker = new Worker(this, null);
    private final Executor delegate;
    final Deque queue = new ArrayDeque();
    /**
     * runState starts at 1; execute treats 1 and 2 as needing the worker to be scheduled, while in
     * 3 or 4 it only queues the plain Runnable, with no wrapper and no call to the delegate.
     */
    int runState = 1;
    long runCounter = 0;

    SequentialExecutor(Executor executor) {
        if (executor == null) {
            // throw null raises NullPointerException, so a null delegate is rejected before any
            // field is set.
            throw null;
        }
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        if (runnable == null) {
            throw null;
        }
        QueuedTask queuedTask;
        long j;
        synchronized (this.queue) {
            int i = this.runState;
            if (i == 4 || i == 3) {
                this.queue.add(runnable);
                return;
            }
            j = this.runCounter;
            queuedTask = new QueuedTask(this, runnable);
            this.queue.add(queuedTask);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error e) {
            // Take the task back out if the worker could not be scheduled; a rejection is swallowed only then.
            synchronized (this.queue) {
                int state = this.runState;
                // A RejectedExecutionException returns quietly only when the task could not be
                // removed (state 3 or 4, or already taken off the queue); if it was removed, or
                // the error is of any other kind, it is rethrown.
                boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(queuedTask);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        }
        // Unlocked fast check, then a recheck under the lock: state moves from 2 to 3 only if
        // runCounter still equals the value captured when the task was queued.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.runCounter == j && this.runState == 2) {
                    this.runState = 3;
                }
            }
            return;
        }
        return;
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        String valueOf = String.valueOf(this.delegate);
        StringBuilder sb = new StringBuilder(valueOf.length() + 32);
        sb.append("SequentialExecutor@");
        sb.append(identityHashCode);
        sb.append("{");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
