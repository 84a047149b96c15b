package app.device

import app.connection2.ConnectionStateFetcher
import app.stub.o_2

/** Токен типа [ConnectionStateFetcher] для Kodein. */
class TypeTokenU1: o_2<ConnectionStateFetcher>()
