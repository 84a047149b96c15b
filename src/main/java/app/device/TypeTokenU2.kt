package app.device

import app.stub.TypeToken
import nearby.devices.DisconnectNearbyDevice

/** Токен типа [DisconnectNearbyDevice] для Kodein. */
class TypeTokenU2: TypeToken<DisconnectNearbyDevice>()
