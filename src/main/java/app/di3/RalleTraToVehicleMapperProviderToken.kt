package app.di3

import app.vehicle.repository.VehicleRepository
import app.stub.TypeToken

/**
 * This is the only key for RalleTraToVehicleMapperProvider and binds the
 * app.vehicle.repository VehicleRepository.
 */
class RalleTraToVehicleMapperProviderToken : TypeToken<VehicleRepository>()
