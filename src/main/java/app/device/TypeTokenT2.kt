package app.device

import app.stub.o_2
import nearby.devices.ConnectNearbyDevice

/** Токен типа [ConnectNearbyDevice] для Kodein. */
class TypeTokenT2: o_2<ConnectNearbyDevice>()
