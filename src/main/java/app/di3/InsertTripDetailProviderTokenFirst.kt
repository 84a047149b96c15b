/*
 * Supplies the TripRepository key for the first constructor argument of InsertTripDetailProvider.
 */
package app.di3

import app.repository.TripRepository
import app.stub.TypeToken

class InsertTripDetailProviderTokenFirst : TypeToken<TripRepository>()
