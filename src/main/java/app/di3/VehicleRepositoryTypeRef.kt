package app.di3

import app.vehicle.repository.VehicleRepository
import app.stub.o_2

/**
 * Fixes o_2's type argument to VehicleRepository; ServiceBundleProvider resolves it.
 */
class VehicleRepositoryTypeRef : o_2<VehicleRepository>()
