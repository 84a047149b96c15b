/*
 * Gives a subclass of TypeToken whose type argument is DeleteVehicleAction.
 */
package app.di

import app.user.usecase.DeleteVehicleAction
import app.stub.TypeToken

internal class DeleteVehicleActionTypeToken : TypeToken<DeleteVehicleAction>()
