/*
 * Future that joins a wrapped result future with a ScheduledFuture: delay and ordering come from
 * the scheduled future, and cancellation reaches both.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class ScheduledTaskFuture extends TaskWrapper implements ScheduledFuture
{
    private final ScheduledFuture future;
    
    public ScheduledTaskFuture(final ResultFuture delegate, final ScheduledFuture future) {
        super(delegate);
        this.future = future;
    }
    
    @Override
    public final boolean cancel(final boolean b) {
        final boolean cancel = super.cancel(b);
        // The schedule is cancelled only when cancelling the wrapped future succeeded, so an
        // already finished result leaves the schedule alone.
        if (cancel) {
            this.future.cancel(b);
        }
        return cancel;
    }
    
    @Override
    public final int compareTo(final Object o) {
        final Delayed delayed = (Delayed)o;
        return this.future.compareTo(delayed);
    }
    
    @Override
    public final long getDelay(final TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
