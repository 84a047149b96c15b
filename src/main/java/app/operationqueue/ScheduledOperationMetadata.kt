/*
 * Carries the scheduling state of one queued Operation. Only userId lacks a default, so a new
 * entry starts READY with a random id, priority 3 and no attempts.
 */
package app.operationqueue

import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class ScheduledOperationMetadata(
    val id: String = UUID.randomUUID().toString(),
    val userId: String,
    val state: State = State.READY,
    val priority: Long = 3,
    val attempts: Long = 0,
    val addedAt: Instant = Clock.System.now(),
    val modifiedAt: Instant = Clock.System.now(),
    val executeAfter: Instant = Clock.System.now(),
) {
    enum class State {
        PREPARING,
        READY,
        EXECUTING,
        CORRUPTED,
    }
}
