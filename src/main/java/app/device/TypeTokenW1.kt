package app.device

import connection2.ConnectionHolder as ConnectionStateHolder
import app.stub.o_2

/** Токен типа [ConnectionStateHolder] для Kodein. */
class TypeTokenW1: o_2<ConnectionStateHolder>()
