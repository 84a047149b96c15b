/*
 * Exposes the dongle connection state as a Flow and accepts updates.
 */
package app.dongle

import kotlinx.coroutines.flow.Flow

interface DongleConnectionStateStorage {
    fun observe(): Flow<DongleConnectionState>
    suspend fun updateState(dongleConnectionState: DongleConnectionState)
}
