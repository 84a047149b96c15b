package app.di

import app.user.usecase.DeleteVehicleAction
import app.stub.o_2

/**
 * A named subclass keeps DeleteVehicleAction in its generic superclass signature.
 */
internal class DeleteVehicleActionTypeToken : o_2<DeleteVehicleAction>()
