/*
 * Carries DeleteVehicleAction as TypeToken's argument for UserUseCaseProvider2's last lookup.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.DeleteVehicleAction

class NetworkTypeToken: TypeToken<DeleteVehicleAction>()
