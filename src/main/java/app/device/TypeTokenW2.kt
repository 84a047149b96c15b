package app.device

import app.stub.TypeToken
import nearby.devices.NearbyDevicesMonitor

/** Токен типа [NearbyDevicesMonitor] для Kodein. */
class TypeTokenW2: TypeToken<NearbyDevicesMonitor>()
