package app.ble.usecase

import ble.BLEDevice
import ble.gatt.BleGattController
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * Writes a payload to one characteristic of a connected device; fails with DeviceNotConnected when
 * the device has no open connection.
 */
class WriteCharacteristicUseCase(
    private val bleDevicePeripheralRepository: BleGattController,
    coroutineDispatcher: CoroutineDispatcher,
) : UseCase<WriteCharacteristicUseCase.Params, Unit>(coroutineDispatcher) {

    data class Params(
        val bleDevice: BLEDevice,
        val serviceUUID: String,
        val characteristicUUID: String,
        val payload: ByteArray,
    )

    override suspend fun execute(parameters: Params) {
        bleDevicePeripheralRepository.writeCharacteristic(
            parameters.bleDevice,
            parameters.serviceUUID,
            parameters.characteristicUUID,
            parameters.payload,
        )
    }
}
