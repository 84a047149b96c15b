/*
 * Returns the source's setup-status StateFlow itself, so collectors get the current pairing status
 * and each later change.
 */
package usecase.connection

import app.device2.DeviceStateSource
import ble.pairing.PairingStatus
import kotlinx.coroutines.flow.StateFlow

class ObserveConnectionStateUseCase(private val connectionRepository: DeviceStateSource) {
    fun observeConnectionState(params: Unit): StateFlow<PairingStatus> {
        return connectionRepository.getSetupStatus()
    }
}
