/*
 * Declares suspending calls to read a trip's list of details and to save such a list.
 */
package app.favourites.data

import app.domain.model.TripDetailDomain

interface TripDetailsRepository {
    suspend fun getTripDetails(tripId: String): List<TripDetailDomain>
    suspend fun saveTripDetails(listOfTripDetails: List<TripDetailDomain>)
}
