package api.responses;

import app.http.CheckResponse;
import app.network.BaseResponse;
import app.repository2.RealmTagsRepository;
import app.vehicle3.TagType;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tag of a trip as the trip's tag list answers it (its name), to be linked to the trip here.
 */
public class RecordEntry extends BaseResponse {
    public String name;

    /**
     * Reads the list of tags; an answer that is no list gives an empty result, and entries
     * without a name are left out.
     */
    public static ArrayList<RecordEntry> parse(CheckResponse response) {
        ArrayList<RecordEntry> result = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(response.getBody());
            for (int i = 0; i < list.length(); ++i) {
                JSONObject obj = list.getJSONObject(i);
                if (obj.isNull("name")) {
                    continue;
                }
                RecordEntry entry = new RecordEntry();
                entry.success = true;
                entry.fromServer = true;
                entry.name = obj.getString("name");
                result.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Links the stored tag of this name, as a tag of the given type, to the trip tripId; the
     * first argument (the id the list was requested for) is not needed for that.
     */
    public void save(String requestedId, Realm realm, TagType type, RealmTagsRepository tags, String tripId) {
        tags.addTagToTripBlocking(realm, name, type, tripId);
    }
}
