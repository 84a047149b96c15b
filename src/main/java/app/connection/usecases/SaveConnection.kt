package app.connection.usecases

import app.device2.DeviceStateSource
import ble.pairing.BleState

class SaveConnection(
    private val repository: DeviceStateSource
) {

    /**
     * The state is handed to the source unchanged.
     */
    suspend fun saveConnection(params: BleState) {
        repository.setConnectionState(params)
    }
}
