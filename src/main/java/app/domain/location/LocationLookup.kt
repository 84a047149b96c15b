/*
 * Resolves one location from a string by delegating to the repository's fetchLocation; the result
 * may be null.
 */
package app.domain.location

import location.Location2 as Location
import repository.TripRepository

class LocationLookup(private val locationRepository: TripRepository) {
    suspend operator fun invoke(params: String): Location? =
        locationRepository.fetchLocation(params)
}
