package app.device

import connection2.FetchConnectionStateUseCase
import app.stub.o_2

/** Токен типа [FetchConnectionStateUseCase] для Kodein. */
class TypeTokenX1: o_2<FetchConnectionStateUseCase>()
