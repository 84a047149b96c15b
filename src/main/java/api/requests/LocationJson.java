/*
 * Maps a SyncInfo to a JSONObject of identifiers and names, adding a nested geoPoint with lat and
 * lng only when both coordinates are non-null.
 */
package api.requests;

import app.vehicle3.SyncInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationJson {
    public static JSONObject toJson(SyncInfo syncInfo) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("id", syncInfo.getId());
        obj.put("startTripId", syncInfo.getStartTripId());
        obj.put("endTripId", syncInfo.getEndTripId());
        obj.put("displayName", syncInfo.getTitle());
        obj.put("name", syncInfo.getName());


        // One null coordinate drops geoPoint completely, so consumers never see a point with only
        // one axis.
        if ((syncInfo.getLatitude() != null) && (syncInfo.getLongitude() != null)) {
            JSONObject pos = new JSONObject();
            pos.put("lat", syncInfo.getLatitude());
            pos.put("lng", syncInfo.getLongitude());

            obj.put("geoPoint", pos);
        }

        return obj;
    }
}
