package app.di3

import app.vehicles.mapping.RalleTraToVehicleMapper
import app.stub.o_2

/**
 * Fixes RalleTraToVehicleMapper as o_2's type argument; declares nothing else.
 */
class ImageLoaderTypeToken : o_2<RalleTraToVehicleMapper>()
