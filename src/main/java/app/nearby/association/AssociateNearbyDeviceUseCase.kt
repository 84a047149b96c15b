/*
 * Runs on the given dispatcher and returns the BLEDevice that GetBleDevices finds for one fixed
 * identifier, or null when none is returned.
 */
package app.nearby.association

import ble.BLEDevice
import app.ble2.GetBleDevices
import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class AssociateNearbyDeviceUseCase(
    private val associateAnyNearbyCompatibleDevice: GetBleDevices,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<Unit, BLEDevice?>(coroutineDispatcher) {
    override suspend fun execute(parameters: Unit): BLEDevice? {
        // The Unit parameter carries nothing, so every call queries with this same identifier.
        return associateAnyNearbyCompatibleDevice.getDevices(GetBleDevices.Params(
            "fc89f1b1-0102-4fe7-b70f-9eb7b6a92f33"))
    }
}
