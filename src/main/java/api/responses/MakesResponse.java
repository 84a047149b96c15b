/*
 * Reads an OkHttp response body as a JSON object and copies the strings of its makes array into
 * makes. Read and parse errors are logged through Timber, and the partly filled object is still
 * returned.
 */
package api.responses;

import app.network.BaseResponse;

import okhttp3.Response;
import timber.log.Timber;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakesResponse extends BaseResponse {

    public String errorMessage;
    public Response response;

    public ArrayList<String> makes;

    /**
     * makes starts empty, so callers get a list even when the key is absent or null or the parse
     * fails.
     */
    public MakesResponse() {
        this.makes = new ArrayList<String>();
    }

    public static MakesResponse parse(Response response) {
        MakesResponse res = new MakesResponse();

        res.response = response;
        res.errorMessage = null;
        try {
            // string() consumes the body, which OkHttp allows only once, so the stored response
            // cannot be read for its body again.
            String json = response.body().string();
            JSONObject obj = new JSONObject(json);
            if (!obj.isNull("makes")) {
                JSONArray makesArr = obj.getJSONArray("makes");
                ArrayList<String> makes = new ArrayList<String>();
                int length = (makesArr != null ? makesArr.length() : 0);
                for (int j = 0; j < length; j++) {
                    // Each make is added directly to res.makes, so a JSONException partway leaves
                    // the earlier makes in place.
                    res.makes.add(makesArr.getString(j));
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
