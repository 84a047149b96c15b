package app.di3

import app.vehicle.repository.VehicleRepository
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to VehicleRepository; ServiceBundleProvider resolves it.
 */
class VehicleRepositoryTypeRef : TypeToken<VehicleRepository>()
