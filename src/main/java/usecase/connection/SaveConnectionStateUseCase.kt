package usecase.connection

import app.device2.DeviceStateSource
import ble.pairing.PairingStatus

class SaveConnectionStateUseCase(private val connectionRepository: DeviceStateSource) {
    suspend fun saveConnectionState(params: PairingStatus) {
        // The status is passed straight through to the source.
        connectionRepository.setSetupStatus(params)
    }
}
