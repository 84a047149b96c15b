/*
 * Parses a JSON array of service reminders from an HTTP response and writes each reminder into
 * Realm as a TripSummary record linked to its vehicle. parseList builds one ServiceReminder per
 * element that reads cleanly. toRealm then loads or creates the record named by the reminder id,
 * fills it, saves it and adds the saved copy to the matching Vehicle2's maintenance logs. Because
 * copyToRealmOrUpdate needs an open write transaction, toRealm must be called inside one that the
 * caller has begun on the given Realm.
 */
package api.responses;

import app.network.BaseResponse;
import app.vehicle3.TripSummary;
import app.vehicle3.Vehicle2;
import app.concurrent.ReminderType;
import app.net2.DateUtils;

import io.realm.Realm;

import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceReminder extends BaseResponse {
    public String reminderId;
    public String type;
    public String timestamp;
    public String dueTime;
    public String vehicleId;
    public Double dueKms;
    public Double odometerKms;

    /**
     * Each element is read in its own try, so an element with a value of the wrong type is dropped
     * and later elements are still parsed. An element that is not an object, a malformed body or
     * an IOException ends parsing through the outer catch, and the reminders gathered so far are
     * returned.
     */
    public static ArrayList<ServiceReminder> parseList(Response response) {
        ArrayList<ServiceReminder> res = new ArrayList<ServiceReminder>();
        try {
            String json = response.body().string();

            if (json == null) {
                return res;
            }

            JSONArray reminders = new JSONArray(json);
            for (int i = 0; i < reminders.length(); ++i) {
                JSONObject obj = reminders.getJSONObject(i);
                ServiceReminder r = new ServiceReminder();


                try {
                    // success is set before the keys are read, and r is added only after every
                    // present key has been read without error.
                    r.success = true;

                    if (!obj.isNull("id")) {
                        r.reminderId = obj.getString("id");
                    }
                    if (!obj.isNull("type")) {
                        r.type = obj.getString("type");
                    }
                    if (!obj.isNull("timestamp")) {
                        r.timestamp = obj.getString("timestamp");
                    }
                    if (!obj.isNull("dueTime")) {
                        r.dueTime = obj.getString("dueTime");
                    }
                    if (!obj.isNull("vehicleId")) {
                        r.vehicleId = obj.getString("vehicleId");
                    }
                    // dueKms and odometerKms stay null when absent, and toRealm passes those nulls
                    // on unchanged.
                    if (!obj.isNull("dueKms")) {
                        r.dueKms = obj.getDouble("dueKms");
                    }
                    if (!obj.isNull("odometerKms")) {
                        r.odometerKms = obj.getDouble("odometerKms");
                    }

                    res.add(r);

                } catch (JSONException e2) {
                    e2.printStackTrace();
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
     * Updates the TripSummary whose Id matches reminderId, or builds a new one. Opens no
     * transaction itself.
     */
    public TripSummary toRealm(Realm realm) {

        // The record is looked up by its name field holding the reminder id, so a reminder seen
        // again reuses and updates its existing record.
        TripSummary tss = realm.where(TripSummary.class)
                .equalTo("name", this.reminderId)
                .findFirst();

        if (tss == null) {
            tss = new TripSummary();
            tss.setName(this.reminderId);
        }

        tss.setUnitType(ReminderType.fromLabel(this.type));

        // Times are parsed only when present, so on a reused record a missing timestamp or dueTime
        // leaves the stored value as it was.
        if (this.timestamp != null) {
            tss.setRecordedAt(DateUtils.parseUtcIso(this.timestamp));
        }
        if (this.dueTime != null) {
            tss.setMinTime(DateUtils.parseUtcIso(this.dueTime));
        }
        
        // These three setters run unconditionally, so a null vehicleId, dueKms or odometerKms
        // overwrites any stored value with null.
        tss.setLabel(this.vehicleId);
        tss.setMaxReading(this.dueKms);
        tss.setReading(this.odometerKms);

        // What copyToRealmOrUpdate returns, not tss, is linked to the vehicle and returned.
        TripSummary rv = realm.copyToRealmOrUpdate(tss);

        Vehicle2 vehicle = realm
                .where(Vehicle2.class)
                .equalTo("vehicleId", this.vehicleId)
                .findFirst();

        // The contains check stops the same record from being added to the vehicle's list twice on
        // repeated syncs; when no vehicle matches, the record is saved but linked to nothing.
        if (vehicle != null && !vehicle.getMaintenanceLogs().contains(rv)) {
            vehicle.getMaintenanceLogs().add(rv);
        }

        return rv;
    }
}
