/*
 * Writes the given FlowStage to DeviceStateSource as the device mode, the counterpart of
 * ConnectionStateFetcher's read.
 */
package app.connection2

import app.device2.DeviceStateSource
import ble.pairing.FlowStage

class ConnectionStateUpdater(
    private val connectionRepository: DeviceStateSource
) {
    suspend operator fun invoke(params: FlowStage) {
        connectionRepository.setDeviceMode(params)
    }
}
