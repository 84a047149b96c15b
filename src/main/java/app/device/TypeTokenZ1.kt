package app.device

import app.ble3.BleEnabledUseCase
import app.stub.o_2

/** Токен типа [BleEnabledUseCase] для Kodein. */
class TypeTokenZ1: o_2<BleEnabledUseCase>()
