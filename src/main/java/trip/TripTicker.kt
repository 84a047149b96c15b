/*
 * Publishes the current time as ticks. emitNow pushes a fresh instant, and observers only receive
 * instants more than 500 ms after the last one they saw.
 */
package trip

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class TripTicker : TripTickerSource {

    /**
     * Seeded with the creation time, so a new collector gets an instant at once.
     */
    private val stateFlow = MutableStateFlow(Clock.System.now())

    override suspend fun emitNow() {
        stateFlow.emit(Clock.System.now())
    }

    // ticks closer together than the refresh interval are treated as equal and dropped
    override fun observeTicks(): Flow<Instant> = stateFlow
        .distinctUntilChanged { oldInstant, newInstant ->
            newInstant - oldInstant <= refreshInterval
        }


    private companion object {
        val refreshInterval = 500.milliseconds
    }
}
