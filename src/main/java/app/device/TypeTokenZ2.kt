package app.device

import app.stub.o_2
import usecase.connection.SaveConnectionStateUseCase

/** Токен типа [SaveConnectionStateUseCase] для Kodein. */
class TypeTokenZ2: o_2<SaveConnectionStateUseCase>()
