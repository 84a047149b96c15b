package app.device

import app.ble3.BleEnabledUseCase
import app.stub.TypeToken

/** Токен типа [BleEnabledUseCase] для Kodein. */
class TypeTokenZ1: TypeToken<BleEnabledUseCase>()
