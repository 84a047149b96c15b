/*
 * Contract for a holder of four pieces of pairing state: connection state, flow stage,
 * authentication mode and pairing status. Each is set by a setter and observed as a StateFlow.
 */
package app.device2

import ble.pairing.AuthMode
import ble.pairing.BleState
import ble.pairing.FlowStage
import ble.pairing.PairingStatus
import kotlinx.coroutines.flow.StateFlow

interface DeviceStateSource {
    fun setSubscribeMode(subscribeMode: AuthMode)
    fun setSetupStatus(setupStatusCode: PairingStatus)
    fun setConnectionState(connectionState: BleState)
    fun getConnectionState(): StateFlow<BleState>
    fun getDeviceMode(): StateFlow<FlowStage>
    fun setDeviceMode(deviceMode: FlowStage)
    fun getSubscribeMode(): StateFlow<AuthMode>
    fun getSetupStatus() : StateFlow<PairingStatus>
}
