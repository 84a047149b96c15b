/*
 * Loads trip details for a string key from a primary repository, falls back to the second
 * repository only when the first returns an empty list, and sorts whichever result is used.
 */
package app.domain.tripdetails

import app.domain.model.TripDetailDomain
import app.repository.TripRepository

class GetTripDetailsUseCase(
    private val tripDetailsRepository: TripRepository,
    private val tripDetailsRepositoryRealm: TripRepository,
) {
    suspend operator fun invoke(params: String): List<TripDetailDomain> =
        tripDetailsRepository.getTripDetails(params).ifEmpty {
            tripDetailsRepositoryRealm.getTripDetails(params)
        }.sortedWith(TripDetailsComparator())

    /**
     * Orders ascending by tripDetailIndex, e.g. indexes 3, 1, 2 come back as 1, 2, 3.
     */
    private class TripDetailsComparator : Comparator<TripDetailDomain> {
        override fun compare(o1: TripDetailDomain, o2: TripDetailDomain): Int =
            compareValues(o1.tripDetailIndex, o2.tripDetailIndex)
    }
}
