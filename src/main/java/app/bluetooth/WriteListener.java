package app.bluetooth;

/**
 * Told once every queued descriptor has been written.
 */
public interface WriteListener {
    void onComplete();
}
