package app.di3

import app.vehicles.mapping.RalleTraToVehicleMapper
import app.stub.TypeToken

/**
 * Fixes RalleTraToVehicleMapper as TypeToken's type argument; declares nothing else.
 */
class ImageLoaderTypeToken : TypeToken<RalleTraToVehicleMapper>()
