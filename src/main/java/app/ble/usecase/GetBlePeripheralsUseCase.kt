package app.ble.usecase

import ble.BLEDevice
import ble.BLEService
import ble.gatt.BleGattController
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * The services (with their characteristics) a connected device offers, as its GATT discovery
 * finds them.
 */
class GetBlePeripheralsUseCase(
    private val bleDevicePeripheralRepository: BleGattController,
    coroutineDispatcher: CoroutineDispatcher,
) : UseCase<BLEDevice, List<BLEService>>(coroutineDispatcher) {

    override suspend fun execute(parameters: BLEDevice): List<BLEService> =
        bleDevicePeripheralRepository.discoverServices(parameters)
}
