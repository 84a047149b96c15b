package device.timeout;

/**
 * Told when a request's timer runs out before its answer came.
 */
public interface TimeoutCallback {
    void onTimeout();
}
