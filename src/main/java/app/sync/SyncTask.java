/*
 * Timer task whose every run does one queue pass for the manager and user held by the TimerThread
 * that scheduled it.
 */
package app.sync;

import java.util.TimerTask;

class SyncTask extends TimerTask {
    final TimerThread timerThread;

    SyncTask(TimerThread timerThread) {
        super();
        this.timerThread = timerThread;
    }

    @Override
    public void run () {
        SyncQueueManager.processQueueFromTimer(timerThread.queueManager, timerThread.userId);
    }
}
