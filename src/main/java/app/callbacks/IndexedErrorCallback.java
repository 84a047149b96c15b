/*
 * Listener that receives an Outcome, an int index and an Exception.
 */
package app.callbacks;

public interface IndexedErrorCallback {
    void onIndexedError(Outcome outcome , int index , Exception error);
}
