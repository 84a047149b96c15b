/*
 * Listener that receives a List of RecordEntry objects, with no Outcome argument.
 */
package app.callbacks;

import api.responses.RecordEntry;

import java.util.List;

public interface RecordListCallback {
    void onRecords(List<RecordEntry> response);
}
