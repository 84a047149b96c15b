package app.di3

import app.stub.o_2
import evviTor.EnableHideVeryShortTrips

/**
 * The supertype argument EnableHideVeryShortTrips is stored in this class's metadata.
 */
class EnableHideVeryShortTripsToken : o_2<EnableHideVeryShortTrips>()
