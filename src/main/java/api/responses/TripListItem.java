/*
 * Parses a JSON array of trips into light items holding ids and start and end times, and stores an
 * item in Realm as a Vehicle record only when none with its trip id exists yet. parseList drops
 * elements whose values fail to read. saveIfMissing opens and commits its own transaction.
 */
package api.responses;

import app.network.BaseResponse;
import app.vehicle3.Vehicle;
import app.net2.DateUtils;

import io.realm.Realm;

import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripListItem extends BaseResponse {
    public String id;
    public String vehicleId;
    public String startTime;
    public String endTime;

    /**
     * An element with a value of the wrong type is skipped and the rest are still read; a
     * malformed body or an IOException returns the items gathered so far. Absent or null keys
     * leave the matching fields null.
     */
    public static ArrayList<TripListItem> parseList(Response response) {
        ArrayList<TripListItem> res = new ArrayList<TripListItem>();
        try {
            String json = response.body().string();

            JSONArray trips = new JSONArray(json);
            for (int i = 0; i < trips.length(); ++i) {
                JSONObject obj = trips.getJSONObject(i);
                TripListItem item = new TripListItem();
                try {
                    item.success = true;
                    if (!obj.isNull("id")) {
                        item.id = obj.getString("id");
                    }
                    if (!obj.isNull("vehicleId")) {
                        item.vehicleId = obj.getString("vehicleId");
                    }
                    if (!obj.isNull("startTime")) {
                        item.startTime = obj.getString("startTime");
                    }
                    if (!obj.isNull("endTime")) {
                        item.endTime = obj.getString("endTime");
                    }

                    res.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Matches the Vehicle field tripId against this item's id and returns at once on a hit, so an
     * existing record is never touched. Realm throws when beginTransaction is called while a
     * transaction is already open, so this must not run inside one.
     */
    public void saveIfMissing(Realm realm) {
        Vehicle vehicleCheck = realm
                .where(Vehicle.class)
                .equalTo("tripId", id)
                .findFirst();

        if (vehicleCheck != null) {
            return;
        }

        Vehicle vehicle = new Vehicle();
        vehicle.setVehicleId(id);
        vehicle.setLabel(vehicleId);
        // The item's startTime is stored through setEndTime and its endTime through setStartTime,
        // the same pairing TripSummary.toRealm uses.
        vehicle.setEndTime(DateUtils.parseUtcIso(startTime));
        vehicle.setStartTime(DateUtils.parseUtcIso(endTime));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(vehicle);
        realm.commitTransaction();
    }
}
