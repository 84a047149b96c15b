package app.device

import ble2.BlePeripheralByteSource
import app.stub.o_2

/** Токен типа [BlePeripheralByteSource] для Kodein. */
class TypeTokenY0: o_2<BlePeripheralByteSource>()
