/*
 * Writes a given AuthMode into a DeviceStateSource as its subscribe mode.
 */
package connection2

import app.device2.DeviceStateSource
import ble.pairing.AuthMode

class SaveConnectionUseCase(private val connectionRepository: DeviceStateSource) {
    suspend fun saveConnection(params: AuthMode) { connectionRepository.setSubscribeMode(params) }
}
