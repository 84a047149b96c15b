/*
 * Bundles an outgoing payload and its UUID pair with success and timeout callbacks, and runs a
 * ten-second timeout on its own Timer. A new scheduleTimeout call replaces any pending timer, and
 * cancelTimer stops it. The timeout task runs on the Timer's thread, not the caller's.
 */
package app.config;

import device.packet.ResponseListener;
import device.timeout.TimeoutCallback;

import java.util.Timer;
import java.util.TimerTask;

public class TimedRequest {
    public byte[] payload;
    /**
     * Holds the pending timer; it is null when none is scheduled, or when the timer has fired or
     * been cancelled.
     */
    private Timer timer;
    public UuidPair uuidPair;
    public ResponseListener successCallback;
    public ResponseListener timeoutCallback;
    public int retryCount;
    public boolean enabled = false;

    public TimedRequest(
            byte[] payload,
            UuidPair uuidPair,
            ResponseListener successCallback,
            ResponseListener timeoutCallback
    ) {
        this.payload = payload;
        this.uuidPair = uuidPair;
        this.successCallback = successCallback;
        this.timeoutCallback = timeoutCallback;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void scheduleTimeout(TimeoutCallback listener) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        final Timer ownTimer = new Timer();
        timer = ownTimer;
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               // The listener hears of the timeout only when a timeout callback is
                               // set, and that callback first receives a null response.
                               if (timeoutCallback != null) {
                                   timeoutCallback.onResponse(null);
                                   listener.onTimeout();
                               }
                               // Cancelling ends the timer's thread. The field is cleared only if
                               // no newer scheduleTimeout has replaced this timer in the meantime.
                               ownTimer.cancel();
                               if (timer == ownTimer) {
                                   timer = null;
                               }
                           }
                       },
                10000L);
    }
}
