/*
 * Sends two asynchronous POST requests and reports each result through an IndexedResultCallback.
 * In both methods the AsyncJob supplier runs the POST on the shared API client singleton and
 * returns the raw okhttp Response. The success callback turns that Response into an outcome,
 * status code and parsed body, while the error callback reports Failure with code 0 and no body.
 * requestCarCheck posts an empty body; requestModelCheck posts a JSON object built from the make.
 */
package api.requests;

import app.async.AsyncJob;
import app.async.Callback;
import app.async.ThrowingSupplier;
import app.callbacks.IndexedResultCallback;
import app.callbacks.Outcome;
import app.remote.MiteNoApi;

import api.responses.MakeModelResponse;
import api.responses.MakesResponse;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CarCheckApi {
    /**
     * Wraps the make in a one-key object, so "Audi" gives {"make":"Audi"}; a null make leaves the
     * object empty because JSONObject.put with a null value removes the key.
     */
    private static JSONObject buildMakeJson(String make) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("make", make);
        return requestJson;
    }

    /**
     * The model request body has the same shape as the make body, so this simply delegates.
     */
    static JSONObject buildModelJson(String make) throws JSONException {
        return buildMakeJson(make);
    }

    public static void requestCarCheck(IndexedResultCallback callback) {
        AsyncJob.create(
            new ThrowingSupplier<Response>() {
                @Override
                public Response call() {
                    MiteNoApi api = MiteNoApi.getInstance();
                    return api.executePost("https://vehicles.example/", "").getRaw();
                }
            })
            .setSuccessCallback(new Callback<Response>() {
                @Override
                public void accept(Response response) {
                    // Outcome depends only on isSuccessful(). The code and the parsed payload are passed on
                    // whatever isSuccessful() returns.
                    Outcome outcome = response.isSuccessful()
                        ? Outcome.Success : Outcome.Failure;
                    int code = response.code();
                    callback.onIndexedResult(
                        outcome, code, MakesResponse.parse(response), null);
                }
            })
            .setErrorCallback(new Callback<Exception>() {
                @Override
                public void accept(Exception e) {
                    // Code 0 signals that no HTTP response was received, because the request
                    // itself threw.
                    callback.onIndexedResult(Outcome.Failure, 0, null, null);
                }
            })
            .execute();
    }

    public static void requestModelCheck(String make, IndexedResultCallback callback) {
        AsyncJob.create(
            new ThrowingSupplier<Response>() {
                @Override
                public Response call() throws JSONException {
                    MiteNoApi api = MiteNoApi.getInstance();
                    // The body is built inside the background supplier, and call() declares
                    // JSONException, so a failure here aborts before any POST is sent.
                    JSONObject json = buildModelJson(make);
                    return api.executePost(
                        "https://vehicles.example/model", json.toString()).getRaw();
                }
            })
            .setSuccessCallback(new Callback<Response>() {
                @Override
                public void accept(Response response) {
                    Outcome outcome = response.isSuccessful()
                        ? Outcome.Success : Outcome.Failure;
                    int code = response.code();
                    callback.onIndexedResult(
                        outcome, code, MakeModelResponse.parse(response), null);
                }
            })
            .setErrorCallback(new Callback<Exception>() {
                @Override
                public void accept(Exception e) {
                    callback.onIndexedResult(Outcome.Failure, 0, null, null);
                }
            })
            .execute();
    }
}
