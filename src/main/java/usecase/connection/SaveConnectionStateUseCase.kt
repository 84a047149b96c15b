package usecase.connection

import app.device2.DeviceStateSource
import ble.pairing.PairingStatus

class SaveConnectionStateUseCase(private val connectionRepository: DeviceStateSource) {
    suspend fun run(params: PairingStatus?) {
        // A null status is passed straight through to the source.
        connectionRepository.setSetupStatus(params)
    }
}
