package app.di3

import app.vehicle.repository.VehicleRepository
import app.stub.o_2

/**
 * This is the only key for RalleTraToVehicleMapperProvider and binds the
 * app.vehicle.repository VehicleRepository.
 */
class RalleTraToVehicleMapperProviderToken : o_2<VehicleRepository>()
