package app.device

import app.stub.o_2
import nearby.devices.NearbyDevicesMonitor

/** Токен типа [NearbyDevicesMonitor] для Kodein. */
class TypeTokenW2: o_2<NearbyDevicesMonitor>()
