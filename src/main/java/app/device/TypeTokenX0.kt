package app.device

import app.ble.usecase.GetBlePeripheralsUseCase
import app.stub.o_2

/** Токен типа [GetBlePeripheralsUseCase] для Kodein. */
class TypeTokenX0: o_2<GetBlePeripheralsUseCase>()
