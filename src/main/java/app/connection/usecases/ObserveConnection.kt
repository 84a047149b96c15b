/*
 * Hands callers the source's connection state flow itself, so they see every later change.
 */
package app.connection.usecases

import app.device2.DeviceStateSource
import ble.pairing.BleState
import kotlinx.coroutines.flow.StateFlow

class ObserveConnection(
    private val repository: DeviceStateSource
) {

    fun observeConnection(params: Unit): StateFlow<BleState?> {
        return repository.getConnectionState()
    }
}
