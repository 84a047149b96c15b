/*
 * Converts a SensorSample into a JSONObject holding scalar fields, a UTC timestamp, an optional
 * startLocation and a three-point curveShape array. Each curve point pairs a duration with a
 * threshold, taken in fixed order from the start timestamp and min value, the end timestamp and
 * max value, then the duration and average value.
 */
package api.requests;

import app.vehicle3.SensorSample;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpactEventJson {
    public static JSONObject toJson(SensorSample event) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("id",            event.getSensorName());
        obj.put("tripId",        event.getUnit());
        obj.put("index",         event.getSampleCount());
        obj.put("type",          event.getPrecision());
        obj.put("peakValue",     event.getStdDev());
        obj.put("severityPoint", event.getMedian());

        // UTC makes the literal Z suffix accurate; getRecordedAt() must be non-null, since
        // formatting null throws.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        obj.put("timestamp", dateFormatter.format(event.getRecordedAt()));

        // startLocation is written only when both values are present; if either is null the key is
        // absent entirely rather than half-filled.
        if ((event.getFirstValue() != null) && (event.getLastValue() != null)) {
            JSONObject pos = new JSONObject();
            pos.put("lat", event.getFirstValue());
            pos.put("lng", event.getLastValue());
            obj.put("startLocation", pos);
        }

        // Array order is the contract: index 0, 1 and 2 hold the start, end and duration points
        // respectively.
        JSONArray curve = new JSONArray();

        {
            JSONObject point = new JSONObject();
            point.put("duration", event.getStartTimestamp());
            point.put("threshold", event.getMinValue());
            curve.put(point);
        }

        {
            JSONObject point = new JSONObject();
            point.put("duration", event.getEndTimestamp());
            point.put("threshold", event.getMaxValue());
            curve.put(point);
        }

        {
            JSONObject point = new JSONObject();
            point.put("duration", event.getDurationMs());
            point.put("threshold", event.getAvgValue());
            curve.put(point);
        }

        obj.put("curveShape", curve);

        return obj;
    }
}
