package app.device

import ble.gatt.BleGattController
import app.stub.TypeToken

/** Токен типа [BleGattController] для Kodein. */
class PairProviderVFirstToken: TypeToken<BleGattController>()
