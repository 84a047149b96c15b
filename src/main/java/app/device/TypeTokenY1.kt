package app.device

import connection2.SaveConnectionUseCase
import app.stub.o_2

/** Токен типа [SaveConnectionUseCase] для Kodein. */
class TypeTokenY1: o_2<SaveConnectionUseCase>()
