/*
 * Reads the source's setup-status StateFlow once and returns its current value as a single pairing
 * status.
 */
package usecase.connection

import app.device2.DeviceStateSource
import ble.pairing.PairingStatus

class GetConnectionStateUseCase(private val connectionRepository: DeviceStateSource) {
    suspend fun getConnectionState(params: Unit): PairingStatus {
        return connectionRepository.getSetupStatus().value
    }
}
