package app.device

import ble2.BlePeripheralByteBuffer
import app.stub.o_2

/** Токен типа [BlePeripheralByteBuffer] для Kodein. */
class TypeTokenZ0: o_2<BlePeripheralByteBuffer>()
