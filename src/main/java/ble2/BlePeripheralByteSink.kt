/*
 * A coroutine use case from a BLEDevice to a ByteArray; it holds a BleGattController and passes
 * its dispatcher to UseCase.
 */
package ble2

import ble.BLEDevice
import ble.gatt.BleGattController
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase as CoroutineUseCase

public class BlePeripheralByteSink(
    private val bleDevicePeripheralRepository: BleGattController,
    coroutineDispatcher: CoroutineDispatcher
) :
    CoroutineUseCase<BLEDevice, ByteArray>(
        coroutineDispatcher
    )
