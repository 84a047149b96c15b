package app.device

import app.ble.usecase.WriteCharacteristicUseCase
import app.stub.TypeToken

/** Токен типа [WriteCharacteristicUseCase] для Kodein. */
class TypeTokenS2: TypeToken<WriteCharacteristicUseCase>()
