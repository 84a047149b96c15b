package app.di3

import app.domain.tripdetails.TripDurationUseCase
import app.stub.TypeToken

/**
 * Fixes TripDurationUseCase as TypeToken's type argument; declares nothing else.
 */
class LocationTypeToken : TypeToken<TripDurationUseCase>()
