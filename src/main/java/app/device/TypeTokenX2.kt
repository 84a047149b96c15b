package app.device

import app.stub.TypeToken
import usecase.connection.ObserveConnectionStateUseCase

/** Токен типа [ObserveConnectionStateUseCase] для Kodein. */
class TypeTokenX2: TypeToken<ObserveConnectionStateUseCase>()
