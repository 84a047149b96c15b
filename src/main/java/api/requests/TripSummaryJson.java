/*
 * Serializes a Vehicle into a trip-summary JSONObject, copying its getters into 27 fixed keys,
 * plus endTime when available, and adding the handset name from DeviceUtilsKt. Timestamps use UTC
 * with milliseconds and a literal Z suffix.
 */
package api.requests;

import app.concurrent.DeviceUtilsKt;
import app.vehicle3.Vehicle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TripSummaryJson {
    public static JSONObject toJson(Vehicle summary) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("id", summary.getTripId());
        obj.put("vehicleId", summary.getVehicleId());

        // The value from getEndTime() is formatted without a null check, so it must be non-null.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        obj.put("startTime", dateFormatter.format(summary.getEndTime()));
        // endTime is written only when getStartTime() is non-null; otherwise the key is omitted.
        if (summary.getStartTime() != null) {
            obj.put("endTime",   dateFormatter.format(summary.getStartTime()));
        }

        // JSONObject.put with a null value removes the key, so any boxed getter below that returns
        // null leaves its key out of the output.
        obj.put("index", summary.getDurationSeconds());
        obj.put("numberOfTripDetails", summary.getFaultCount());
        obj.put("numberOfEvents", summary.getCylinders());
        obj.put("score", summary.getAverageFuel());
        obj.put("scoreVersion", summary.getGear());
        obj.put("litres", summary.getFuelRate());
        obj.put("distance", summary.getDistance());
        obj.put("endTimeZone", summary.getTimeZoneId());
        obj.put("startTimeZone", summary.getVehicleName());
        obj.put("brakingScore", summary.getFuelPrice());
        obj.put("speedScore", summary.getTemperature());
        obj.put("corneringScore", summary.getBatteryVoltage());
        obj.put("deviceSerialNumber", summary.getDeviceModel());
        obj.put("fuelCost", summary.getAdjustedFuel());
        obj.put("firmwareVersion", summary.getAppVersion());
        obj.put("accelerationScore", summary.getTotalDistance());
        obj.put("VIN", summary.getVin());
        obj.put("co2", summary.getEngineLoad());
        obj.put("averageSpeed", summary.getFuelUsed());
        obj.put("litresPerHundredKm", summary.getEfficiencyPercent());
        obj.put("rayNotConnected", summary.getSynced());
        obj.put("calibrationRunning", summary.getConnected());
        obj.put("MobileAppVersion", summary.getClientInfo());
        // The handset name comes from a device utility rather than the Vehicle, so it describes
        // the phone building the JSON at call time.
        obj.put("mobileHandset", DeviceUtilsKt.getDeviceName());

        return obj;
    }
}
