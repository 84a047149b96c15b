package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

class SyncTimeRepository : SyncTimeRepositoryContract {

    /**
     * Seeded with construction time, so observers get an instant before any markSynced call.
     */
    private val lastSyncTime = MutableStateFlow<Instant>(Clock.System.now())

    /**
     * StateFlow drops equal values, so two calls at the same instant emit once.
     */
    override suspend fun markSynced() {
        lastSyncTime.emit(Clock.System.now())
    }

    override fun observeLastSync(): Flow<Instant> {
        // Values at least timeout apart count as equal, so their emission is suppressed
        val distinctUntilMinimumTimeout: (Instant, Instant) -> Boolean = { old, new ->
            (new - old) >= timeout
        }
        return lastSyncTime.distinctUntilChanged(distinctUntilMinimumTimeout)
    }

    private companion object {
        val timeout = 15.seconds
    }
}
