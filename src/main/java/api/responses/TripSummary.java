/*
 * Parses one trip summary from an HTTP response into nullable boxed fields and writes it to Realm
 * as a Vehicle record. parse fills a field only when its key is present and non-null, so every
 * other field stays null. toRealm copies all fields onto a new Vehicle, sets its update flag, and
 * saves it through the shared RealmRepository realm inside a transaction it begins and commits
 * itself. Realm throws when a transaction is begun while one is already open, so toRealm must not
 * be called inside another transaction on that realm.
 */
package api.responses;

import app.network.BaseResponse;
import app.vehicle3.Vehicle;
import app.net2.DateUtils;
import app.datastore2.RealmRepository;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TripSummary extends BaseResponse {
    public String id;
    public String vehicleId;
    public String startTime;
    public String endTime;
    /**
     * Numeric fields are boxed so that null can mean the key was absent; toRealm hands those nulls
     * straight to the Vehicle setters.
     */
    public Long index;
    public Integer numberOfEvents;
    public Integer numberOfTripDetails;
    public Double score;
    public Double distance;
    public Double litres;
    public Double brakingScore;
    public Double speedScore;
    public Double corneringScore;
    public Integer scoreVersion;
    public String deviceSerialNumber;
    public Double fuelCost;
    public String firmwareVersion;
    public Double accelerationScore;
    public String vin;
    public Double co2;
    public Double averageSpeed;
    public Double litresPerHundredKm;

    /**
     * success is set only after the body is read and the object built, so an IOException or
     * malformed text leaves it at its default. A value of the wrong type partway through leaves
     * success true with only the earlier fields filled. Errors are printed, and error is never
     * set.
     */
    public static TripSummary parse(Response response) {
        TripSummary result = new TripSummary();
        try {
            String json = response.body().string();
            JSONObject obj = new JSONObject(json);
            result.success = true;
            if (!obj.isNull("id")) {
                result.id = obj.getString("id");
            }
            if (!obj.isNull("vehicleId")) {
                result.vehicleId = obj.getString("vehicleId");
            }
            if (!obj.isNull("startTime")) {
                result.startTime = obj.getString("startTime");
            }
            if (!obj.isNull("endTime")) {
                result.endTime = obj.getString("endTime");
            }
            if (!obj.isNull("index")) {
                result.index = new Long(obj.getLong("index"));
            }
            if (!obj.isNull("numberOfEvents")) {
                result.numberOfEvents = new Integer(obj.getInt("numberOfEvents"));
            }
            if (!obj.isNull("numberOfTripDetails")) {
                result.numberOfTripDetails = new Integer(obj.getInt("numberOfTripDetails"));
            }
            if (!obj.isNull("score")) {
                result.score = new Double(obj.getDouble("score"));
            }
            if (!obj.isNull("distance")) {
                result.distance = new Double(obj.getDouble("distance"));
            }
            if (!obj.isNull("litres")) {
                result.litres = new Double(obj.getDouble("litres"));
            }
            if (!obj.isNull("brakingScore")) {
                result.brakingScore = new Double(obj.getDouble("brakingScore"));
            }
            if (!obj.isNull("speedScore")) {
                result.speedScore = new Double(obj.getDouble("speedScore"));
            }
            if (!obj.isNull("corneringScore")) {
                result.corneringScore = new Double(obj.getDouble("corneringScore"));
            }
            if (!obj.isNull("scoreVersion")) {
                result.scoreVersion = new Integer(obj.getInt("scoreVersion"));
            }
            if (!obj.isNull("deviceSerialNumber")) {
                result.deviceSerialNumber = obj.getString("deviceSerialNumber");
            }
            if (!obj.isNull("fuelCost")) {
                result.fuelCost = new Double(obj.getDouble("fuelCost"));
            }
            if (!obj.isNull("firmwareVersion")) {
                result.firmwareVersion = obj.getString("firmwareVersion");
            }
            if (!obj.isNull("accelerationScore")) {
                result.accelerationScore = new Double(obj.getDouble("accelerationScore"));
            }
            // This key is the upper-case VIN, unlike the camel-case keys around it.
            if (!obj.isNull("VIN")) {
                result.vin = obj.getString("VIN");
            }
            if (!obj.isNull("co2")) {
                result.co2 = new Double(obj.getDouble("co2"));
            }
            if (!obj.isNull("averageSpeed")) {
                result.averageSpeed = new Double(obj.getDouble("averageSpeed"));
            }
            if (!obj.isNull("litresPerHundredKm")) {
                result.litresPerHundredKm = new Double(obj.getDouble("litresPerHundredKm"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A fresh Vehicle keyed by id is built rather than the stored one loaded, so
     * copyToRealmOrUpdate overwrites every field of an existing record with this summary's values,
     * including nulls. For example, a summary without fuelCost clears a previously stored adjusted
     * fuel value.
     */
    public Vehicle toRealm(boolean updated) {
        Vehicle vehicle = new Vehicle();
        vehicle.setVehicleId(id);
        vehicle.setLabel(vehicleId);
        // startTime is stored through setEndTime and endTime through setStartTime.
        vehicle.setEndTime(DateUtils.parseUtcIso(startTime));
        vehicle.setStartTime(DateUtils.parseUtcIso(endTime));
        // Summary fields go to setters with unrelated names, for example index to durationSeconds,
        // score to averageFuel and brakingScore to fuelPrice. Code reading the stored Vehicle
        // finds each value under the setter used here, not under the summary's key.
        vehicle.setDurationSeconds(index);
        vehicle.setCylinders(numberOfEvents);
        vehicle.setFaultCount(numberOfTripDetails);
        vehicle.setAverageFuel(score);
        vehicle.setDistance(distance);
        vehicle.setFuelRate(litres);
        vehicle.setFuelPrice(brakingScore);
        vehicle.setTemperature(speedScore);
        vehicle.setBatteryVoltage(corneringScore);
        vehicle.setGear(scoreVersion);
        vehicle.setDeviceModel(deviceSerialNumber);
        vehicle.setAdjustedFuel(fuelCost);
        vehicle.setAppVersion(firmwareVersion);
        vehicle.setTotalDistance(accelerationScore);
        vehicle.setVin(vin);
        vehicle.setEngineLoad(co2);
        vehicle.setFuelUsed(averageSpeed);
        vehicle.setEfficiencyPercent(litresPerHundredKm);
        vehicle.updateFlag(updated);
        // Begin, copy and commit all use the repository's single realm, and a Realm instance may
        // only be used on the thread that opened it, so this must run on that thread.
        RealmRepository.getInstance().realm.beginTransaction();
        Vehicle vv = RealmRepository.getInstance().realm.copyToRealmOrUpdate(vehicle);
        RealmRepository.getInstance().realm.commitTransaction();
        // Returns what copyToRealmOrUpdate returns, not the Vehicle built above.
        return vv;
    }
}
