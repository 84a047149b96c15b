package app.device

import connection2.SaveConnectionUseCase
import app.stub.TypeToken

/** Токен типа [SaveConnectionUseCase] для Kodein. */
class TypeTokenY1: TypeToken<SaveConnectionUseCase>()
