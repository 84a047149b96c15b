/*
 * Listener that receives a List of TripListItem objects, with no Outcome argument.
 */
package app.callbacks;

import api.responses.TripListItem;

import java.util.List;

public interface LineItemListCallback {
    void onLineItems(List<TripListItem> items);
}
