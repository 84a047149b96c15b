package app.di3

import app.repository.TripRepository
import app.stub.o_2

/**
 * This is the first key for InsertTripDetailProvider and fixes TripRepository as the type
 * argument.
 */
class InsertTripDetailProviderTokenFirst : o_2<TripRepository>()
