package app.device

import app.connection.usecases.SaveConnection
import app.stub.TypeToken

/** Токен типа [SaveConnection] для Kodein. */
class TypeTokenS1: TypeToken<SaveConnection>()
