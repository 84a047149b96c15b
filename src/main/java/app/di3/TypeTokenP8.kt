package app.di3

import app.vehicles.mapping.RalleTraToVehicleMapper
import app.stub.o_2

/**
 * A named subclass keeps RalleTraToVehicleMapper in its generic superclass at runtime.
 */
class TypeTokenP8 : o_2<RalleTraToVehicleMapper>()
