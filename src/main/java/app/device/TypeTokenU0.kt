package app.device

import app.nearby.association.AssociateNearbyDeviceUseCase
import app.stub.TypeToken

/** Токен типа [AssociateNearbyDeviceUseCase] для Kodein. */
class TypeTokenU0: TypeToken<AssociateNearbyDeviceUseCase>()
