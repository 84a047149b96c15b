/*
 * Serializes a TripLog into a flat JSONObject of seven keys, formatting its start time in UTC with
 * millisecond precision; every other value is put as its getter returns it.
 */
package api.requests;

import app.vehicle3.TripLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TripLogJson {
    public static JSONObject toJson(TripLog tripLog) throws JSONException {
        // getStartTime() must be non-null, because nothing here checks it before formatting.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        JSONObject obj = new JSONObject();
        obj.put("id",        tripLog.getId());
        obj.put("logID",     tripLog.getLogId());
        obj.put("logType",   tripLog.getLogType());
        obj.put("tripCount", tripLog.getTripCount());
        obj.put("startTime", dateFormatter.format(tripLog.getStartTime()));
        obj.put("vehicleId", tripLog.getVehicleId());
        obj.put("miliVolts", tripLog.getMilliVolts());
        return obj;
    }
}
