package app.di3

import app.vehicles.mapping.RalleTraToVehicleMapper
import app.stub.o_2

/**
 * Fixes o_2's type argument to RalleTraToVehicleMapper; ServiceBundleProvider resolves it.
 */
class RalleTraToVehicleMapperTypeRef : o_2<RalleTraToVehicleMapper>()
