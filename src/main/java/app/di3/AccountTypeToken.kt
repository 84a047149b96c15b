/*
 * Carries VehicleRepository as TypeToken's type argument for UserUseCaseProvider2's lookup.
 */
package app.di3

import app.stub.TypeToken
import app.vehicle.repository.VehicleRepository

class AccountTypeToken: TypeToken<VehicleRepository>()
