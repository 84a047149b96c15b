/*
 * Listener that receives only an Outcome, which gives it the same shape as CompletionCallback.
 */
package app.callbacks;

public interface StatusCallback {
    void onStatus(Outcome outcome);
}
