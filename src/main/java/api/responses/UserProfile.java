/*
 * Parses a JSON array of user profiles from an HTTP response, one UserProfile per element.
 * parseList reads the body, walks the array and hands each object to populateFromJson.
 * populateFromJson copies the present keys, turns five unit codes into display labels through
 * UnitMappingKt with a measure type for each, and defaults three tagging flags to true.
 */
package api.responses;

import app.network.BaseResponse;
import app.ble.device.VehicleData;
import app.location2.UnitMappingKt;

import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class UserProfile extends BaseResponse {
    public String id;
    public String firstName;
    public String lastName;
    public String email;
    public String country;
    public String sex;
    public String bondedVehicleId;
    public String plan;
    public String localPlanSettings;
    public Boolean publicVisibility;
    public Boolean businessTagEnabled;
    public Boolean weekendTripsPersonal;
    public String phone;
    public String distanceUnit;
    public String weightUnit;
    public String fuelUnit;
    public String economyUnit;
    public String currencyUnit;
    public Boolean isTaggingSoundEffectEnabled;
    public Boolean isPurposeTagAvailable;
    public Boolean isClientTagAvailable;



    /**
     * The loop has no per-element try, so a JSONException from any element ends it. Profiles
     * parsed before that element are returned, and the failing one is left out because add runs
     * only after populateFromJson returns. An IOException returns an empty list.
     */
    @Deprecated
    public static ArrayList<UserProfile> parseList(Response response) {
        ArrayList<UserProfile> result = new ArrayList<>();
        try {
            String json = response.body().string();
            JSONArray list = new JSONArray(json);
            for (int i = 0; i < list.length(); ++i) {
                JSONObject obj = list.getJSONObject(i);
                UserProfile profile = new UserProfile();
                profile.success = true;
                populateFromJson(obj, profile);
                result.add(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Deprecated
    private static void populateFromJson(JSONObject obj, UserProfile profile) throws JSONException {
        if (!obj.isNull("id")) profile.id = obj.getString("id");
        if (!obj.isNull("email")) profile.email = obj.getString("email");
        if (!obj.isNull("country")) profile.country = obj.getString("country");
        if (!obj.isNull("sex")) profile.sex = obj.getString("sex");
        if (!obj.isNull("firstname")) profile.firstName = obj.getString("firstname");
        if (!obj.isNull("lastname")) profile.lastName = obj.getString("lastname");
        if (!obj.isNull("bondedVehicleId")) profile.bondedVehicleId = obj.getString("bondedVehicleId");
        if (!obj.isNull("publicVisibility")) profile.publicVisibility = obj.getBoolean("publicVisibility");
        if (!obj.isNull("businessTagEnabled")) profile.businessTagEnabled = obj.getBoolean("businessTagEnabled");
        if (!obj.isNull("plan")) profile.plan = obj.getString("plan");
        if (!obj.isNull("localPlanSettings")) profile.localPlanSettings = obj.getString("localPlanSettings");
        if (!obj.isNull("weekendTripsPersonal")) profile.weekendTripsPersonal = obj.getBoolean("weekendTripsPersonal");
        if (!obj.isNull("phone")) profile.phone = obj.getString("phone");
        if (!obj.isNull("distanceUnit"))
            profile.distanceUnit = UnitMappingKt.mapApiUnitToLabel(VehicleData.MeasureType.distance, obj.getString("distanceUnit"));
        if (!obj.isNull("weightUnit"))
            profile.weightUnit = UnitMappingKt.mapApiUnitToLabel(VehicleData.MeasureType.emissions, obj.getString("weightUnit"));
        if (!obj.isNull("fuelUnit"))
            profile.fuelUnit = UnitMappingKt.mapApiUnitToLabel(VehicleData.MeasureType.fuelMeasure, obj.getString("fuelUnit"));
        if (!obj.isNull("economyUnit"))
            profile.economyUnit = UnitMappingKt.mapApiUnitToLabel(VehicleData.MeasureType.economy, obj.getString("economyUnit"));
        if (!obj.isNull("currencyUnit"))
            profile.currencyUnit = UnitMappingKt.mapApiUnitToLabel(VehicleData.MeasureType.currency, obj.getString("currencyUnit"));
        // These flags default to true when the key is absent or null
        profile.isTaggingSoundEffectEnabled = obj.isNull("isTaggingSoundEffectEnabled") || obj.getBoolean("isTaggingSoundEffectEnabled");
        // The || short-circuits, so getBoolean is called only when the value is non-null: a null
        // value gives true and an explicit false gives false. A non-boolean value throws
        // JSONException, which leaves this profile out of the list.
        profile.isPurposeTagAvailable = obj.isNull("isPurposeTagAvailable") || obj.getBoolean("isPurposeTagAvailable");
        profile.isClientTagAvailable = obj.isNull("isClientTagAvailable") || obj.getBoolean("isClientTagAvailable");
    }
}
