/*
 * Builds {"name": ...} from the customer's code lowercased; a null code throws
 * NullPointerException.
 */
package api.requests;

import app.vehicle3.Customer;

import org.json.JSONException;
import org.json.JSONObject;

public class NameJson {
    public static JSONObject toJson(Customer customer) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", customer.getCode().toLowerCase());
        return obj;
    }
}
