/*
 * Serializes a DiagnosticTroubleCode into a flat JSONObject, formatting its creation and update
 * Dates as UTC strings with milliseconds and a literal Z suffix.
 */
package api.requests;

import app.vehicle3.DiagnosticTroubleCode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CodeEventJson {
    public static JSONObject toJson(DiagnosticTroubleCode event) throws JSONException {
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared across threads; both dates must be non-null, since formatting null throws.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        JSONObject obj = new JSONObject();
        obj.put("id",        event.getId());
        obj.put("code",      event.getCode());
        obj.put("startTime", dateFormatter.format(event.getCreatedAt()));
        obj.put("endTime",   dateFormatter.format(event.getUpdatedAt()));
        obj.put("isActive",  event.isActive());
        obj.put("isStored",  event.isStored());
        obj.put("isPending", event.isPending());
        obj.put("vehicleId", event.getStatus());
        return obj;
    }
}
