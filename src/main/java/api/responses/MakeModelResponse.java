/*
 * Reads an OkHttp response body as a JSON object and collects the vehicle make and the list of
 * model names from it. Read and parse errors are only logged, so the caller gets the object with
 * whatever was filled before the failure.
 */
package api.responses;

import app.network.BaseResponse;

import okhttp3.Response;
import timber.log.Timber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeModelResponse extends BaseResponse {

    public String errorMessage;
    public Response response;

    public String make;
    public List<String> models;

    /**
     * make starts as an empty string and models as an empty list, so a missing key or a failed
     * parse still leaves both non-null.
     */
    public MakeModelResponse() {
        this.make = "";
        this.models = new ArrayList<String>();
    }

    public static MakeModelResponse parse(Response response) {
        MakeModelResponse res = new MakeModelResponse();

        res.response = response;
        res.errorMessage = null;
        try {
            // string() reads the whole body, and an OkHttp body can be read only once, so the
            // stored response cannot supply its body again.
            String json = response.body().string();
            JSONObject obj = new JSONObject(json);
            if (!obj.isNull("make")) {
                res.make = obj.getString("make");
            }
            if (!obj.isNull("model")) {
                JSONArray modelsArray = obj.getJSONArray("model");
                int length = (modelsArray != null ? modelsArray.length() : 0);
                for (int i = 0; i < length; i++) {
                    // Models are added straight into res.models, so a failure partway leaves the
                    // earlier names in the list.
                    res.models.add(modelsArray.getString(i));
                }
            }
        } catch (IOException e) {
            Timber.e(e);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return res;
    }
}
