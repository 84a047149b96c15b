/*
 * Listener that receives an Outcome together with a long progress value.
 */
package app.callbacks;

public interface LongProgressCallback {
    void onLongProgress(Outcome outcome , long progress);
}
