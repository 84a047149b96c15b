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
 * An odometer reading as the odometer-log endpoints take it: a log the app queued holds its id, km
 * and vehicle id in its odometer fields; one read from the server holds them as its name, value and
 * note (as OdometerLogDto maps them back).
 */
public class OdometerJson {
    public static JSONObject toJson(DeviceReading reading) throws JSONException {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        JSONObject obj = new JSONObject();
        obj.put("id", reading.getOdometerId() != null ? reading.getOdometerId() : reading.getName());
        Date recordedAt = reading.getRecordedAtOrNull();
        obj.put("timestamp", dateFormatter.format(recordedAt != null ? recordedAt : new Date()));
        obj.put("odometerKms", reading.getOdometerKms() != null ? reading.getOdometerKms() : reading.getValue());
        obj.put("vehicleId", reading.getVehicleId() != null ? reading.getVehicleId() : reading.getNote());
        return obj;
    }
}
