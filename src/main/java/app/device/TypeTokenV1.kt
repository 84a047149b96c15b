package app.device

import app.connection2.ConnectionStateUpdater
import app.stub.o_2

/** Токен типа [ConnectionStateUpdater] для Kodein. */
class TypeTokenV1: o_2<ConnectionStateUpdater>()
