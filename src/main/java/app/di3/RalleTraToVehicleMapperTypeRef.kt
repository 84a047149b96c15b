package app.di3

import app.vehicles.mapping.RalleTraToVehicleMapper
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to RalleTraToVehicleMapper; ServiceBundleProvider resolves it.
 */
class RalleTraToVehicleMapperTypeRef : TypeToken<RalleTraToVehicleMapper>()
