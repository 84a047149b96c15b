/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor; each task is
 * wrapped so that finishing it hands the next queued task to the delegate.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor delegate;
    /**
     * Non-null while a task has been handed to the delegate; execute starts the chain only when it
     * is null.
     */
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override public void run() {
                try {
                    command.run();
                } finally {
                    // Runs in finally so a task that throws still lets the queue advance.
                    scheduleNext();
                }
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }
}
