package app.di3

import app.vehicles.mapping.RalleTraToVehicleMapper
import app.stub.TypeToken

/**
 * A named subclass keeps RalleTraToVehicleMapper in its generic superclass at runtime.
 */
class TypeTokenP8 : TypeToken<RalleTraToVehicleMapper>()
