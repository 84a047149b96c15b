/*
 * Produces a trip's chart data and stores it through the maps repository, using either a
 * downloaded track or one generated from trip details. invoke reads only the first session value.
 * A signed-in normal user with the remote flag enabled gets the downloaded track, while every
 * other session, and any download failure, goes through the details-and-generate path. A null
 * session or a failed generation ends the call without saving.
 */
package ixdavex

import app.trip.chart.IxdaVex
import app.domain.model.UserSession
import app.favourites.data.TripDetailsRepository
import app.favourites.data.TripFileRepository
import app.favourites.data.TripUrlRepository
import kotlinx.coroutines.flow.first
import app.trip4.TripMapsRepository
import app.repository.ReviewPromptStorage
import app.repository.TripRepository
import app.user.usecase.ObserveUserSession

/**
 * Orchestrates obtaining/generating trip maps and charts for a given trip ID and stores them.
 */
class FetchIxdaVex(
    private val observeUserSession: ObserveUserSession,
    private val tripsGateway: TripUrlRepository,
    private val tripDetailsGateway: TripDetailsRepository,
    private val ixdaVexGateway: TripFileRepository,
    private val ixdaVexRepository: TripMapsRepository,
    private val tripDetailsRepository: TripRepository,
    private val generateIxdaVex: GenerateIxdaVex,
    private val remoteConfigRepository: ReviewPromptStorage
) {
    suspend operator fun invoke(params: String) {
        val ixdaVex: IxdaVex? = observeUserSession
            .observe()
            .first()
            ?.let { user ->
                if (user is UserSession.SignedIn.NormalUser && remoteConfigRepository.isEnabled()) {
                    try {
                        // A missing URL is thrown so that the catch below treats it like a
                        // download failure and falls back to generation.
                        val tripUrl: String = tripsGateway.getTripUrl(params) ?: throw IllegalStateException("trip $params has no route file")
                        ixdaVexGateway.getTripTrack(params, tripUrl)
                    } catch (e: Exception) {
                        getTripDetailsAndGenerateIxdaVex(params)
                    }
                } else {
                    getTripDetailsAndGenerateIxdaVex(params)
                }
            }
        // The value is null when the session flow's first value is null, when the fallback could
        // not fetch trip details, or when generation found no detail rows.
        if (ixdaVex == null) return
        ixdaVexRepository.saveIxdaVex(ixdaVex)
    }

    private suspend fun getTripDetailsAndGenerateIxdaVex(tripId: String): IxdaVex? {
        // Nothing stored locally yet: fetch and store the trip details first
        if (tripDetailsRepository.saveTrip(tripId) == 0L) {
            try {
                val tripDetails = tripDetailsGateway.getTripDetails(tripId)
                tripDetailsRepository.saveTripDetails(tripDetails)
            } catch (ex: Exception) {
                return null
            }
        }
        return generateIxdaVex(
            tripId
        )
    }

    private companion object
}
