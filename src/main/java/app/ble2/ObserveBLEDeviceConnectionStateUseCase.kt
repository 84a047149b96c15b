/*
 * Declares a flow use case that takes a BLEDevice and emits untyped Any values; it holds the
 * controller and dispatcher and adds no members.
 */
package app.ble2

import ble.BLEDevice
import ble.gatt.BleGattController
import kotlinx.coroutines.CoroutineDispatcher
import usecase.FlowUseCase

class ObserveBLEDeviceConnectionStateUseCase(
  private val bleDevicePeripheralRepository: BleGattController,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<BLEDevice, Any>(coroutineDispatcher) {
}
