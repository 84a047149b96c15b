/*
 * Holds the four pieces of pairing state in separate MutableStateFlows, starting from idle, none,
 * unknown and none. Setters overwrite a value. Getters hand out the same flows typed as read-only
 * StateFlow, so observers see each change but cannot write through them.
 */
package app.device2

import ble.pairing.AuthMode
import ble.pairing.BleState
import ble.pairing.FlowStage
import ble.pairing.PairingStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DeviceStateStore: DeviceStateSource {
    private val connectionStateFlow = MutableStateFlow(BleState.IDLE)
    private val deviceModeFlow = MutableStateFlow(FlowStage.NONE)
    private val setupStatusFlow = MutableStateFlow(
        PairingStatus.UNKNOWN)
    private val subscribeModeFlow = MutableStateFlow(AuthMode.NONE)

    /**
     * StateFlow drops a value equal to the current one, so calling a setter again with the same
     * value does not notify collectors.
     */
    override fun setSubscribeMode(subscribeMode: AuthMode) {
        subscribeModeFlow.value = subscribeMode
    }
    override fun setSetupStatus(setupStatusCode: PairingStatus) {
        setupStatusFlow.value = setupStatusCode
    }
    override fun setConnectionState(connectionState: BleState) {
        connectionStateFlow.value = connectionState
    }
    override fun setDeviceMode(deviceMode: FlowStage) {
        deviceModeFlow.value = deviceMode
    }

    override fun getConnectionState(): StateFlow<BleState> = connectionStateFlow
    override fun getDeviceMode(): StateFlow<FlowStage> = deviceModeFlow
    /**
     * The flow never holds null because the setter takes a non-null type.
     */
    override fun getSubscribeMode(): StateFlow<AuthMode> =
        subscribeModeFlow
    override fun getSetupStatus() : StateFlow<PairingStatus> = setupStatusFlow
}
