/*
 * Runs a ThrowingSupplier on a background thread through AsyncTask and delivers the outcome on the
 * main thread. doInBackground stores any thrown exception in the error field instead of letting it
 * escape. onPostExecute then picks the error callback or the success callback, so callbacks must
 * be set before the task finishes.
 */
package app.async;

import android.os.AsyncTask;

public class ThrowingAsyncTask<T> extends AsyncTask<Void, Void, T> {

    private final ThrowingSupplier<T> work;
    private Exception error;
    private Callback<Exception> errorCallback;
    private Callback<T> successCallback;

    public ThrowingAsyncTask(ThrowingSupplier<T> work) {
        this.work = work;
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            return work.call();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        // An error with no error callback falls through to the success callback, which then
        // receives a null result.
        if (error != null && errorCallback != null) {
            errorCallback.onResult(error);
            return;
        }

        if (successCallback != null) {
            successCallback.onResult(result);
        }
    }

    public void setSuccessCallback(Callback<T> successCallback) {
        this.successCallback = successCallback;
    }

    public void setErrorCallback(Callback<Exception> errorCallback) {
        this.errorCallback = errorCallback;
    }
}
