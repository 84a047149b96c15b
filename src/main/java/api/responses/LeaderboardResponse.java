/*
 * Parses a JSON array of leaderboard rows into TripRecord objects, copying the ranking, name,
 * three scores and user id of each element. When an element carries a non-null vehicle object, its
 * display name, fuel type, make, model and engine capacity are copied too. Any JSONException is
 * logged through Timber and marks the response unsuccessful.
 */
package api.responses;

import app.network.BaseResponse;

import app.responses.TripRecord;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardResponse extends BaseResponse {

    public List<TripRecord> entries;

    /**
     * A missing top-level key in any row throws and stops the loop, so entries holds the rows
     * added before it while success is false. A string that is not valid JSON fails after entries
     * is created, so entries is then empty rather than null.
     */
    public static LeaderboardResponse parse(String json) {
        LeaderboardResponse res = new LeaderboardResponse();
        try {
            // success is reset to false if parsing fails; entries is only non-null if this line was
            // reached.
            res.success = true;
            res.entries = new ArrayList<TripRecord>();
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject obj = (JSONObject) arr.get(i);

                TripRecord row = new TripRecord();

                // Keys land in TripRecord fields with other names: accelerationScore goes to
                // distance, brakingScore to maxSpeed, score to averageSpeed and userId to status.
                row.index = obj.getInt("currentRanking");
                row.name = obj.getString("leaderboardName");
                row.distance = obj.getDouble("accelerationScore");
                row.maxSpeed = obj.getDouble("brakingScore");
                row.averageSpeed = obj.getDouble("score");
                row.status = obj.getString("userId");

                // Each nested vehicle key is read only when present and non-null, so a row without
                // a vehicle, or with some null vehicle keys, leaves those row fields at their
                // defaults instead of failing.
                if (!obj.isNull("vehicle")) {
                    JSONObject v = obj.getJSONObject("vehicle");
                    if (!v.isNull("displayName")) {
                        row.vehicleId = v.getString("displayName");
                    }
                    if (!v.isNull("fuelType")) {
                        row.driverId = v.getString("fuelType");
                    }
                    if (!v.isNull("make")) {
                        row.startLocation = v.getString("make");
                    }
                    if (!v.isNull("model")) {
                        row.endLocation = v.getString("model");
                    }
                    if (!v.isNull("engineCapacity")) {
                        row.score = v.getDouble("engineCapacity");
                    }
                }

                res.entries.add(row);
            }
        } catch (JSONException e) {
            Timber.d("parse: invalid json object");
            res.success = false;
        }
        return res;
    }
}
