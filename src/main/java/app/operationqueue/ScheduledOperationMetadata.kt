package app.operationqueue

import java.util.UUID
import kotlinx.datetime.Clock as a_2
import kotlinx.datetime.Instant as i_2

data class ScheduledOperationMetadata(
    val id: String = UUID.randomUUID().toString(),
    val userId: String,
    val state: State = State.READY,
    val priority: Long = 3,
    val attempts: Long = 0,
    val addedAt: i_2 = a_2.System.now(),
    val modifiedAt: i_2 = a_2.System.now(),
    val executeAfter: i_2 = a_2.System.now(),
) {
    enum class State {
        PREPARING,
        READY,
        EXECUTING,
        CORRUPTED,
    }
}
