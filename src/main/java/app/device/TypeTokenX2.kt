package app.device

import app.stub.o_2
import usecase.connection.ObserveConnectionStateUseCase

/** Токен типа [ObserveConnectionStateUseCase] для Kodein. */
class TypeTokenX2: o_2<ObserveConnectionStateUseCase>()
