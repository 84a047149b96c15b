package app.device

import app.stub.o_2
import nearby.devices.DisconnectNearbyDevice

/** Токен типа [DisconnectNearbyDevice] для Kodein. */
class TypeTokenU2: o_2<DisconnectNearbyDevice>()
