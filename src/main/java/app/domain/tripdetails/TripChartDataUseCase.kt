/*
 * Builds chart values for one trip from the first non-empty of three sources and remembers them in
 * memory per trip key.
 */
package app.domain.tripdetails

import app.repository.TripRepository
import app.trip4.TripMapsRepository

class TripChartDataUseCase(
    private val tripDetailsRepository: TripRepository,
    private val tripDetailsRepositoryRealm: TripRepository,
    private val ixdaVexRepository: TripMapsRepository,
) {

    private val tripChartCache: MutableMap<String, List<Double>> = mutableMapOf()

    // Uses the maps data first, then the trip repository, then the Realm one; results are cached per trip.
    suspend operator fun invoke(params: String): List<Double> {
        tripChartCache[params]?.let { return it }
        val trip = ixdaVexRepository.loadIxdaVex(tripId = params)

        // A null trip or null brakingSamples yields an empty list, which sends the lookup on to
        // the repositories.
        val speeds = trip?.brakingSamples?.map { it.toDouble() }.orEmpty()
        val chartList = speeds.ifEmpty {
            tripDetailsRepository.getTripSpeeds(params).ifEmpty {
                tripDetailsRepositoryRealm.getTripSpeeds(params)
            }
        }
        // Empty results are cached too and entries are never removed, so once every source came
        // back empty, later calls for that key skip all three sources.
        tripChartCache[params] = chartList
        return chartList
    }
}
