/*
 * Reads the current FlowStage by returning the present value of the device mode exposed by
 * DeviceStateSource; the Unit parameter carries nothing.
 */
package app.connection2

import app.device2.DeviceStateSource
import ble.pairing.FlowStage

class ConnectionStateFetcher(
    private val connectionRepository: DeviceStateSource
) {
    suspend operator fun invoke(params: Unit): FlowStage {
        return connectionRepository.getDeviceMode().value
    }
}
