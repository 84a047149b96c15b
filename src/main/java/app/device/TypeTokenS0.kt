package app.device

import app.ble2.ObserveConnectionStateHolder
import app.stub.TypeToken

/** Токен типа [ObserveConnectionStateHolder] для Kodein. */
class TypeTokenS0: TypeToken<ObserveConnectionStateHolder>()
