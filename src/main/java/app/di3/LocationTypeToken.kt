package app.di3

import app.domain.tripdetails.TripDurationUseCase
import app.stub.o_2

/**
 * Fixes TripDurationUseCase as o_2's type argument; declares nothing else.
 */
class LocationTypeToken : o_2<TripDurationUseCase>()
