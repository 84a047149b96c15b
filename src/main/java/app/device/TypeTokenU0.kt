package app.device

import app.nearby.association.AssociateNearbyDeviceUseCase
import app.stub.o_2

/** Токен типа [AssociateNearbyDeviceUseCase] для Kodein. */
class TypeTokenU0: o_2<AssociateNearbyDeviceUseCase>()
