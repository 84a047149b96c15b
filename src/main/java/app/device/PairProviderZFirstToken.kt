package app.device

import ble.gatt.BleGattController
import app.stub.o_2

/** Токен типа [BleGattController] для Kodein. */
class PairProviderZFirstToken: o_2<BleGattController>()
