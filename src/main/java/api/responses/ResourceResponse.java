/*
 * Parses a JSON object carrying an id and creation and update timestamps into a BaseResponse.
 */
package api.responses;

import app.network.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceResponse extends BaseResponse {
    public String id;
    public String createdAt;
    public String updatedAt;

    /**
     * id starts empty, so a failed parse still leaves a non-null id.
     */
    public ResourceResponse() {
        this.id = "";
    }

    public static ResourceResponse parse(String json) {
        ResourceResponse res = new ResourceResponse();

        try {
            JSONObject obj = new JSONObject(json);
            // Malformed text fails before this line, leaving success at its default; a missing key
            // fails after it, leaving success true alongside error.
            res.success = true;
            res.id = obj.getString("id");
            res.createdAt = obj.getString("createdAt");
            res.updatedAt = obj.getString("updatedAt");
        } catch (JSONException e) {
            res.error = "Invalid JSON response";
        }
        return res;
    }
}
