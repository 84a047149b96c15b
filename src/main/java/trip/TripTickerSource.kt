/*
 * Contract for a tick source: push a tick now, and observe ticks as instants.
 */
package trip

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface TripTickerSource {
    fun observeTicks(): Flow<Instant>
    suspend fun emitNow()
}
