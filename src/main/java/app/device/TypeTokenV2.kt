package app.device

import app.stub.TypeToken
import nearby.devices.NearbyDevicesCoordinator

/** Токен типа [NearbyDevicesCoordinator] для Kodein. */
class TypeTokenV2: TypeToken<NearbyDevicesCoordinator>()
