/*
 * Listener that receives a single LocationResponse, with no Outcome passed alongside it.
 */
package app.callbacks;

import api.responses.LocationResponse;

public interface ItemCallback {
    void onItem(LocationResponse data);
}
