/*
 * Builds the sync timer on its own thread: under the manager's monitor it cancels any earlier
 * timer, then schedules a SyncTask to run at once and every 10 seconds after, and stores the new
 * timer back into the manager.
 */
package app.sync;

import java.util.Timer;

class TimerThread extends Thread {
    final SyncQueueManager queueManager;
    final String userId;

    TimerThread ( SyncQueueManager queueManager, String userId ) {
        super();
        this.queueManager = queueManager;
        this.userId = userId;
    }

    @Override
    public void run () {
        // Cancel previous timer if its not null
        synchronized ( queueManager ) {
            // Cancelling the earlier timer first keeps two timers from firing passes for the same
            // manager.
            Timer previous = SyncQueueManager.getTimer(queueManager);
            if ( previous != null ) {
                previous.cancel();
            }

            Timer timer = new Timer();
            // Run the task immediately, then every 10 seconds.
            timer.scheduleAtFixedRate(new SyncTask(this), 0L, 10000L);
            SyncQueueManager.setTimer(queueManager, timer);
        }
    }
}
