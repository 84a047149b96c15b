/*
 * Listener that receives a single TripSummary, with no Outcome argument.
 */
package app.callbacks;

import api.responses.TripSummary;

public interface SingleRecordCallback {
    void onRecord(TripSummary records);

}
