/*
 * Keeps the dongle connection state in memory, starting from Disconnected; updates go into a
 * StateFlow that observers collect.
 */
package app.dongle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

internal class InMemoryDongleConnectionStateStorage : DongleConnectionStateStorage {
    private val state = MutableStateFlow<DongleConnectionState?>(DongleConnectionState.Disconnected)

    /**
     * New collectors first get the current state, then each later state that differs from the one
     * before; mapNotNull drops nulls.
     */
    override fun observe(): Flow<DongleConnectionState> {
        return state
            .mapNotNull { it }
    }

    override suspend fun updateState(dongleConnectionState: DongleConnectionState) {
        state.emit(dongleConnectionState)
    }
}
