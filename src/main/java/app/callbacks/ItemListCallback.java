/*
 * Listener that receives a List of ServiceReminder objects, with no Outcome argument.
 */
package app.callbacks;

import api.responses.ServiceReminder;

import java.util.List;

public interface ItemListCallback {
    void onItems(List<ServiceReminder> data);
}
