/*
 * getTripDuration returns the Long from the repository's saveTrip for the given string, unchanged.
 */
package app.domain.tripdetails

import app.repository.TripRepository

class TripDurationUseCase(
    private val tripDetailsRepository: TripRepository
) {
    suspend fun getTripDuration(params: String): Long {
        return tripDetailsRepository.saveTrip(params)
   }
}
