/*
 * Reads the current subscribe mode from a DeviceStateSource as an AuthMode.
 */
package connection2

import app.device2.DeviceStateSource
import ble.pairing.AuthMode

class FetchConnectionStateUseCase(private val connectionRepository: DeviceStateSource) {
    suspend fun fetchConnectionState(params: Unit): AuthMode = connectionRepository.getSubscribeMode().value
}
