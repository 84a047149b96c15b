/*
 * Serializes a TripSummary into a JSONObject with UTC millisecond timestamps, always writing the
 * recorded time and writing dueTime only when getMinTime() returns a date.
 */
package api.requests;

import app.vehicle3.TripSummary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceReminderJson {
    public static JSONObject toJson(TripSummary summary) throws JSONException {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        JSONObject obj = new JSONObject();
        obj.put("id",          summary.getId());
        obj.put("timestamp",   dateFormatter.format(summary.getRecordedAt()));
        obj.put("odometerKms", summary.getReading());
        obj.put("type",        summary.getUnitType());
        obj.put("dueKms",      summary.getMaxReading());

        Date dueDate = summary.getMinTime();
        // A null due date omits the dueTime key instead of writing null, whereas getRecordedAt()
        // has no such guard and must be non-null.
        if (dueDate != null) {
            obj.put("dueTime", dateFormatter.format(dueDate));
        }
        obj.put("vehicleId",   summary.getLabel());
        return obj;
    }
}
