package app.operationqueue

import java.util.UUID
import y00.a_2
import y00.i_2

data class ScheduledOperationMetadata(
    val id: String = UUID.randomUUID().toString(),
    val userId: String,
    val state: State = State.READY,
    val priority: Long = 3,
    val attempts: Long = 0,
    val addedAt: i_2 = a_2.a.a(),
    val modifiedAt: i_2 = a_2.a.a(),
    val executeAfter: i_2 = a_2.a.a(),
) {
    enum class State {
        PREPARING,
        READY,
        EXECUTING,
        CORRUPTED,
    }
}
