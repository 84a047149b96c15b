package api.requests;

import app.vehicle3.DeviceReading;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An odometer reading as the odometer-log endpoints take it: the reading's name is its id, its
 * value the odometer in km and its note the vehicle id (as OdometerLogDto maps them back).
 */
public class OdometerJson {
    public static JSONObject toJson(DeviceReading reading) throws JSONException {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        JSONObject obj = new JSONObject();
        obj.put("id", reading.getName());
        Date recordedAt = reading.getRecordedAtOrNull();
        obj.put("timestamp", dateFormatter.format(recordedAt != null ? recordedAt : new Date()));
        obj.put("odometerKms", reading.getValue());
        obj.put("vehicleId", reading.getNote());
        return obj;
    }
}
