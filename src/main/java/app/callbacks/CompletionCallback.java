/*
 * Declares one listener method that receives only an Outcome, either Success or Failure.
 */
package app.callbacks;

public interface CompletionCallback {
    void onComplete(Outcome outcome);
}
