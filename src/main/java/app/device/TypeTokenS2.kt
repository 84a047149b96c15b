package app.device

import app.ble.usecase.WriteCharacteristicUseCase
import app.stub.o_2

/** Токен типа [WriteCharacteristicUseCase] для Kodein. */
class TypeTokenS2: o_2<WriteCharacteristicUseCase>()
