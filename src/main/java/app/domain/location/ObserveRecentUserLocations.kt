/*
 * Streams up to ten recent trip locations for the signed-in user, leaving out any that fall within
 * a tagged place. Each session emission switches to a new combined stream of the user's trips and
 * all tags, cancelling the previous one, and a new emission from either source recomputes the
 * list.
 */
package app.domain.location

import app.domain.model.UserSession
import app.geo.DistanceCalculator
import location.Location2 as Location
import app.locationtag.LocationTagRepository
import app.user.usecase.ObserveUserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import repository.TripRepository

class ObserveRecentUserLocations(
    private val locationRepository: TripRepository,
    private val torraNixRepository: LocationTagRepository,
    private val observeUserSession: ObserveUserSession
) {
    operator fun invoke(): Flow<List<Location>> =
        observeUserSession.observe()
            .flatMapLatest { user ->
                when (user) {
                    is UserSession.SignedIn -> {
                        val userId = user.userId
                        // Sorting newest first before distinctBy keeps the newest entry for each
                        // id; take(10) runs after the filter, so ten remaining locations are
                        // returned when that many exist.
                        combine(
                            locationRepository.observe(userId),
                            torraNixRepository.fetchAll()
                        ) { trips, tags ->
                            trips
                                .sortedByDescending { it.createdAt }
                                .distinctBy { it.id }
                                // Keep only locations that lie outside every tagged place
                                .filter { trip ->
                                    tags.none { tag ->
                                        val distance = DistanceCalculator.distanceInKm(
                                            trip.point.latitude,
                                            trip.point.longitude,
                                            tag.geoPoint.latitude,
                                            tag.geoPoint.longitude
                                        )
                                        // A null distance also counts as inside, so that trip is
                                        // dropped; with radius compared as kilometres, a tag of
                                        // radius 0.5 drops a trip at 0.3 while one at 0.8 passes
                                        // that tag.
                                        distance == null || distance <= tag.radius
                                    }
                                }
                                .take(10)
                        }
                    }

                    else -> {
                        // Any session that is not SignedIn yields a single empty list.
                        flowOf(emptyList())
                    }
                }
            }

    private companion object
}
