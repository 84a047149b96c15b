package app.device

import app.connection2.ConnectionStateFetcher
import app.stub.TypeToken

/** Токен типа [ConnectionStateFetcher] для Kodein. */
class TypeTokenU1: TypeToken<ConnectionStateFetcher>()
