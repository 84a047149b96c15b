package app.device

import app.stub.o_2
import usecase.connection.GetConnectionStateUseCase

/** Токен типа [GetConnectionStateUseCase] для Kodein. */
class TypeTokenY2: o_2<GetConnectionStateUseCase>()
