package app.device

import app.connection2.ConnectionStateUpdater
import app.stub.TypeToken

/** Токен типа [ConnectionStateUpdater] для Kodein. */
class TypeTokenV1: TypeToken<ConnectionStateUpdater>()
