package app.async;

import java.util.concurrent.Executor;

/**
 * Async job is a wrapper for background job within UI Thread. Allows to set error and success callbacks.
 * @param <T> Job result type.
 */
public class AsyncJob<T> {
    /**
     * Wraps work in a task that can run only once, since an AsyncTask allows a single execute; a
     * later execute only prints the thrown exception.
     */
    public static <TT> AsyncJob<TT> create(ThrowingSupplier<TT> work) {
        var job = new AsyncJob<TT>();
        job.task = new ThrowingAsyncTask<>(work);
        return job;
    }

    private ThrowingAsyncTask<T> task;

    private AsyncJob(){

    }

    /**
     * Set both callbacks before execute; they are read only when the task finishes on the UI
     * thread.
     */
    public AsyncJob<T> setErrorCallback(Callback<Exception> callback) {
        task.setErrorCallback(callback);
        return this;
    }

    public AsyncJob<T> setSuccessCallback(Callback<T> callback) {
        task.setSuccessCallback(callback);
        return this;
    }

    public void execute() {
        try {
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void executeOn(Executor executor) {
        try {
            task.executeOnExecutor(executor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
