/*
 * Wraps disconnection as a use case whose parameter is the bare BLEDevice, with no Params wrapper;
 * execute forwards it to the controller's clearConnection.
 */
package app.ble2

import ble.BLEDevice
import ble.gatt.BleGattController
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class DisconnectBLEDeviceUseCase(
  private val bleDevicePeripheralRepository: BleGattController,
  coroutineDispatcher: CoroutineDispatcher,
) : UseCase<BLEDevice, Unit>(coroutineDispatcher) {

  override suspend fun execute(parameters: BLEDevice) {
    bleDevicePeripheralRepository.clearConnection(parameters)
  }
}
