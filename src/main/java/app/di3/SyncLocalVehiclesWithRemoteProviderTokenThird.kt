package app.di3

import app.vehicle.repository.VehicleRepository
import app.stub.o_2

/**
 * This is the third key for SyncLocalVehiclesWithRemoteProvider and binds the
 * app.vehicle.repository VehicleRepository.
 */
class SyncLocalVehiclesWithRemoteProviderTokenThird : o_2<VehicleRepository>()
