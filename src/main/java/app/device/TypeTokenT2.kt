package app.device

import app.stub.TypeToken
import nearby.devices.ConnectNearbyDevice

/** Токен типа [ConnectNearbyDevice] для Kodein. */
class TypeTokenT2: TypeToken<ConnectNearbyDevice>()
