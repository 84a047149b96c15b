package app.device

import app.stub.TypeToken
import usecase.connection.GetConnectionStateUseCase

/** Токен типа [GetConnectionStateUseCase] для Kodein. */
class TypeTokenY2: TypeToken<GetConnectionStateUseCase>()
