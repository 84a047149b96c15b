package app.device

import app.connection2.ConnectionHolder
import app.stub.TypeToken

/** Токен типа [ConnectionHolder] для Kodein. */
class TypeTokenT1: TypeToken<ConnectionHolder>()
