package app.device

import app.ble2.ObserveConnectionStateHolder
import app.stub.o_2

/** Токен типа [ObserveConnectionStateHolder] для Kodein. */
class TypeTokenS0: o_2<ObserveConnectionStateHolder>()
