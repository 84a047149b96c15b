package app.device

import app.stub.o_2
import nearby.devices.NearbyDevicesCoordinator

/** Токен типа [NearbyDevicesCoordinator] для Kodein. */
class TypeTokenV2: o_2<NearbyDevicesCoordinator>()
