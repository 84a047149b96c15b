package app.device

import ble2.BlePeripheralByteBuffer
import app.stub.TypeToken

/** Токен типа [BlePeripheralByteBuffer] для Kodein. */
class TypeTokenZ0: TypeToken<BlePeripheralByteBuffer>()
