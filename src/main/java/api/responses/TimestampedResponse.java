/*
 * Holds an id and creation and update timestamps parsed from a JSON object, or an error response
 * built directly by withError.
 */
package api.responses;

import app.network.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampedResponse extends BaseResponse {
    public String id;
    public String createdAt;
    public String updatedAt;

    public TimestampedResponse() {
        this.id = "";
    }

    /**
     * Builds a failed response without parsing anything; id keeps the empty string set by the
     * constructor.
     */
    public static TimestampedResponse withError(String error) {
        TimestampedResponse res = new TimestampedResponse();
        res.success = false;
        res.error = error;
        return res;
    }

    public static TimestampedResponse parse(String json) {
        TimestampedResponse res = new TimestampedResponse();

        try {
            JSONObject obj = new JSONObject(json);
            // Malformed text throws before success is set and leaves it at its default, while a
            // missing key throws after it and leaves success true with error also set.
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
