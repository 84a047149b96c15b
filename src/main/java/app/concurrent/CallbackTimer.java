/*
 * Runs one Callback after a delay on its own Timer thread and keeps at most one run pending,
 * because start cancels any earlier timer and cancel drops the current one.
 */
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

    public void start(long msec, Callback callback) {
        if(timer != null) {
            timer.cancel();
        }
        final Timer t = new Timer();
        timer = t;
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    callback.call();
                } finally {
                    // Cancels the local timer rather than the field, so the thread ends even if
                    // start has since replaced the field.
                    t.cancel();
                }
            }
        },msec);

    }
}
