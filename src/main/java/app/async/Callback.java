package app.async;

/**
 * Receives the outcome of an {@link AsyncJob} on the UI thread: its result, or the exception it
 * threw.
 */
public interface Callback<T> {
    void onResult(T result);
}
