/*
 * Listener that receives an Outcome together with a List of TripRecord objects.
 */
package app.callbacks;

import app.responses.TripRecord;

import java.util.List;

public interface ResponseListCallback {
    void onResponseList(Outcome outcome, List<TripRecord> firmwares);
}
