package app.device

import app.stub.TypeToken
import usecase.connection.SaveConnectionStateUseCase

/** Токен типа [SaveConnectionStateUseCase] для Kodein. */
class TypeTokenZ2: TypeToken<SaveConnectionStateUseCase>()
