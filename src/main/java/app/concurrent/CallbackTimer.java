package app.concurrent;

import java.util.Timer;
import java.util.TimerTask;

public class CallbackTimer {
    Timer timer;
    public void cancel() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels any pending timer so only the latest callback runs; it runs on the new Timer's own
     * thread.
     */
    public void start(long msec, Callback callback) {
        if(timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                callback.call();
            }
        },msec);

    }
}
