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
        if ( SyncQueueManager.getTimer(queueManager) != null ) {
            SyncQueueManager.getTimer(queueManager).cancel();
        }

        // This thread exits right after scheduling, and the ticks run on the Timer's own thread.
        SyncQueueManager.setTimer(queueManager, new Timer());
        // Run the task immediately, then every 10 seconds.
        SyncQueueManager.getTimer(queueManager)
                        .scheduleAtFixedRate(new SyncTask(this), 0L, 10000L);
    }
}
