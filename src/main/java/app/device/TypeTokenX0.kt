package app.device

import app.ble.usecase.GetBlePeripheralsUseCase
import app.stub.TypeToken

/** Токен типа [GetBlePeripheralsUseCase] для Kodein. */
class TypeTokenX0: TypeToken<GetBlePeripheralsUseCase>()
