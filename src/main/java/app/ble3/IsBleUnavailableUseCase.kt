/*
 * Decides whether BLE is unusable and keeps two stored states in step. Permission is checked
 * first, then enablement. Either failure saves a BleState and a matching PairingStatus error and
 * returns true. When both checks pass, only a stored unavailable state is reset, and the call
 * returns false.
 */
package app.ble3

import app.connection.usecases.GetConnectionValue
import app.connection.usecases.SaveConnection
import ble.pairing.BleState
import ble.pairing.PairingStatus
import usecase.connection.SaveConnectionStateUseCase

class IsBleUnavailableUseCase(
    private val isBLEEnabledUseCase: BleEnabledUseCase,
    private val isBLEPermissionGrantedUseCase: BlePermissionGrantedUseCase,
    private val updateConnectionState: SaveConnection,
    private val updateSetupStatus: SaveConnectionStateUseCase,
    private val getConnectionState: GetConnectionValue
) {

    suspend operator fun invoke(params: Unit): Boolean {
        // This runs before the enablement check, so if both fail, only the permission error is
        // saved.
        if (!isBLEPermissionGrantedUseCase(Unit)) {
            updateConnectionState.saveConnection(BleState.INSUFFICIENT_PERMISSION)
            updateSetupStatus.saveConnectionState(PairingStatus.INSUFFICIENT_PERMISSION_ERROR)
            return true
        }

        if (!isBLEEnabledUseCase(Unit)) {
            updateConnectionState.saveConnection(BleState.BLE_OFF)
            updateSetupStatus.saveConnectionState(PairingStatus.BLE_OFF_ERROR)
            return true
        }

        // BLE is usable again, so clear a stale unavailable state
        val state = getConnectionState.fetchConnection(Unit)
        // Any other stored state, such as IDLE, is left as it is.
        if (state == BleState.BLE_OFF || state == BleState.INSUFFICIENT_PERMISSION) {
            updateConnectionState.saveConnection(BleState.IDLE)
        }
        return false
    }
}
