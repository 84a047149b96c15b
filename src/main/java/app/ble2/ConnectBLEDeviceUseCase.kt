/*
 * Wraps a BLE connect request as a use case: execute hands the device and timeout flag from Params
 * directly to the controller's connectDevice, using the dispatcher given to the UseCase base
 * class.
 */
package app.ble2

import ble.BLEDevice
import ble.gatt.BleGattController
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class ConnectBLEDeviceUseCase(
  private val bleDevicePeripheralRepository: BleGattController,
  coroutineDispatcher: CoroutineDispatcher,
) : UseCase<ConnectBLEDeviceUseCase.Params, Unit>(coroutineDispatcher) {

  data class Params(val bleDevice: BLEDevice, val withTimeout: Boolean)

  override suspend fun execute(parameters: Params) {
    bleDevicePeripheralRepository.connectDevice(parameters.bleDevice, parameters.withTimeout)
  }
}
