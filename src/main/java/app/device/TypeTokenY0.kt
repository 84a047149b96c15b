package app.device

import ble2.BlePeripheralByteSource
import app.stub.TypeToken

/** Токен типа [BlePeripheralByteSource] для Kodein. */
class TypeTokenY0: TypeToken<BlePeripheralByteSource>()
