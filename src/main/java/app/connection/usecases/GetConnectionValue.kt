package app.connection.usecases

import app.device2.DeviceStateSource
import ble.pairing.BleState

class GetConnectionValue(
    private val repository: DeviceStateSource
) {

    /**
     * Returns a one-off snapshot of the current state.
     */
    suspend fun fetchConnection(params: Unit?): BleState {
        return repository.getConnectionState().value
    }
}
