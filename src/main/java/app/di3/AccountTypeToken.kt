package app.di3

import app.stub.o_2
import app.vehicle.repository.VehicleRepository

/**
 * The type argument is VehicleRepository, not an account type.
 */
class AccountTypeToken: o_2<VehicleRepository>()
