package app.device

import app.connection2.ConnectionHolder
import app.stub.o_2

/** Токен типа [ConnectionHolder] для Kodein. */
class TypeTokenT1: o_2<ConnectionHolder>()
