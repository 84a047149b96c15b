package app.di3

import app.stub.o_2
import app.user.usecase.DeleteVehicleAction

/**
 * The type argument is DeleteVehicleAction, not a network type.
 */
class NetworkTypeToken: o_2<DeleteVehicleAction>()
