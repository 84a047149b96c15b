package app.device

import connection2.FetchConnectionStateUseCase
import app.stub.TypeToken

/** Токен типа [FetchConnectionStateUseCase] для Kodein. */
class TypeTokenX1: TypeToken<FetchConnectionStateUseCase>()
