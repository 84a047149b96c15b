package app.device

import app.connection.usecases.SaveConnection
import app.stub.o_2

/** Токен типа [SaveConnection] для Kodein. */
class TypeTokenS1: o_2<SaveConnection>()
