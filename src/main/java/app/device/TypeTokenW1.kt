package app.device

import connection2.ConnectionHolder as ConnectionStateHolder
import app.stub.TypeToken

/** Токен типа [ConnectionStateHolder] для Kodein. */
class TypeTokenW1: TypeToken<ConnectionStateHolder>()
