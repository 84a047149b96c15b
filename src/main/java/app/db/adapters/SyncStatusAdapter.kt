/*
 * Maps ScheduledOperationMetadata.State to and from its uppercase name in a text column for
 * SQLDelight.
 */
package app.db.adapters

import app.operationqueue.ScheduledOperationMetadata

class SyncStatusAdapter : com.squareup.sqldelight.ColumnAdapter<ScheduledOperationMetadata.State, String> {
    /**
     * Any stored text other than the four names decodes to READY rather than throwing, so
     * decode(encode(x)) always returns x, but encoding a decoded value need not return the
     * original text.
     */
    override fun decode(databaseValue: String): ScheduledOperationMetadata.State = when (databaseValue) {
        "PREPARING" -> ScheduledOperationMetadata.State.PREPARING
        "READY" -> ScheduledOperationMetadata.State.READY
        "CORRUPTED" -> ScheduledOperationMetadata.State.CORRUPTED
        "EXECUTING" -> ScheduledOperationMetadata.State.EXECUTING
        else -> ScheduledOperationMetadata.State.READY
    }

    /**
     * This when is exhaustive, so a new State value will not compile until it gets a name here;
     * decode also needs a matching branch, or that name reads back as READY.
     */
    override fun encode(value: ScheduledOperationMetadata.State): String = when (value) {
        ScheduledOperationMetadata.State.PREPARING -> "PREPARING"
        ScheduledOperationMetadata.State.READY -> "READY"
        ScheduledOperationMetadata.State.CORRUPTED -> "CORRUPTED"
        ScheduledOperationMetadata.State.EXECUTING -> "EXECUTING"
    }

    companion object
}
