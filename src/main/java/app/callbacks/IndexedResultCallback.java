/*
 * Listener whose type parameter belongs to the method rather than the interface, so each call
 * chooses its own result type T.
 */
package app.callbacks;

public interface IndexedResultCallback {
    <T> void onIndexedResult(Outcome outcome , int index , T result, Exception error);
}
