package api.responses;

import app.http.CheckResponse;
import app.network.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of loading a vehicle: success or the server's message, and the vehicle's
 * odometer (km) once {@link #release()} has read it from the answer.
 */
public class ErrorInfo extends BaseResponse {
    public Double value;
    private String body;

    public static ErrorInfo fromMessage(String message) {
        ErrorInfo info = new ErrorInfo();
        info.success = false;
        info.error = message;
        return info;
    }

    public static ErrorInfo fromResponse(CheckResponse response) {
        ErrorInfo info = new ErrorInfo();
        info.success = response.isSuccessful();
        info.body = response.getBody();
        if (!info.success) {
            info.error = response.getMessage();
        }
        return info;
    }

    /**
     * Reads the odometer (the vehicle's calculatedOdometer) from the kept answer into value and
     * drops the answer; value stays null when the answer has none.
     */
    public void release() {
        if (body == null) {
            return;
        }
        try {
            JSONObject vehicle = new JSONObject(body);
            if (!vehicle.isNull("calculatedOdometer")) {
                value = vehicle.getDouble("calculatedOdometer");
            }
        } catch (JSONException e) {
            error = "Invalid JSON response";
        }
        body = null;
    }
}
