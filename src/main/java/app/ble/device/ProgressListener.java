/*
 * Callbacks that mark the start, the end and per-page progress of an operation.
 */
package app.ble.device;

public interface ProgressListener {
    void onStart();
    void onComplete();
    void onProgress(int page);
}
