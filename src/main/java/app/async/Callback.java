package app.async;

/**
 * Receives the outcome of an {@link AsyncJob} on the UI thread: its result, or the exception it
 * threw. Implementations write accept; ThrowingAsyncTask calls it through onResult.
 */
public interface Callback<T> {
    void accept(T result);

    default void onResult(T result) {
        accept(result);
    }
}
