/*
 * Turns a JSON array of firmware entries into a response holding one FirmwareImage per element.
 */
package api.responses;

import app.network.BaseResponse;

import app.responses.FirmwareImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareListResponse extends BaseResponse {

    public ArrayList<FirmwareImage> firmwares;

    /**
     * success is set true before the array is read and stays true when a JSONException is caught;
     * only error is set then. firmwares keeps the images added before the failing element, and a
     * key missing from any element ends the whole loop there.
     */
    public static FirmwareListResponse parse(String json) {
        FirmwareListResponse res = new FirmwareListResponse();
        res.firmwares = new ArrayList<FirmwareImage>();

        try {
            res.success = true;
            JSONArray list = new JSONArray(json);
            for (int i = 0; i < list.length(); ++i) {
                JSONObject obj = (JSONObject) list.get(i);
                FirmwareImage fw = new FirmwareImage();

                fw.version = obj.getString("version");
                fw.label = obj.getString("description");
                fw.path = obj.getString("file");
                fw.checksum = obj.getString("product");

                res.firmwares.add(fw);
            }
        } catch (JSONException e) {
            res.error = "Invalid JSON response";
        }
        return res;
    }
}
