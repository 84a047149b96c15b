/*
 * Backfills the start and end locations of trips inside a fixed time window, and runs once per
 * install because a persisted done flag is checked first. Trips in the window are loaded, and only
 * those whose detail duration is above zero are kept. For each kept trip, a start point and an end
 * point are picked from its detail points, falling back to the neighbouring trips by index. Each
 * point is resolved to the first nearby place result. The results are written as SyncInfo records
 * in one Realm transaction per trip, and the trip is queued for location sync.
 */
package app.di

import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import app.repository.TripHistoryRepository
import app.datastore2.RealmRepository
import app.domain.model.TripDetailDomain
import app.vehicle3.SyncInfo
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import logging.Logger2
import app.concurrent.ErrorLogger
import repository.PlaceSearch
import app.session.UserSessionInitializer
import app.repository2.RealmTripRepository
import app.domain.tripdetails.GetTripDetailsUseCase
import app.domain.tripdetails.TripDurationUseCase
import app.user.User
import java.util.UUID

/**
 * Acts as a session initializer, so initialize receives the signed-in user whose id is stamped on
 * every SyncInfo it writes.
 */
class MissingLocationMigrationInitializer(
    private val getTripDetails: GetTripDetailsUseCase,
    private val tripsRepository: TripHistoryRepository,
    private val locationSearchRepository: PlaceSearch,
    private val getTripDetailsCount: TripDurationUseCase,
    private val appLifeInfoRepository: ReminderRepository,
    private val realmTripsRepository: RealmTripRepository,
    private val logger: Logger2 = Logger2.forTag("MissingLocationMigrationInitializer"),
) : UserSessionInitializer {

    /**
     * Both bounds are passed to getAllTrips, which decides whether each end is inclusive.
     */
    companion object {
        // Date range of the possibly affected trips
        private val startDate = Instant.parse("2023-09-04T00:00:00.000Z")
        private val endDate = Instant.parse("2023-10-10T00:00:00.000Z")
    }

    /**
     * Returns the latest detail point that has both coordinates, or null for an empty list or when
     * no point qualifies.
     */
    private fun List<TripDetailDomain>.findLastTripWithLocation() = lastOrNull {
        it.latitude != null && it.longitude != null
    }

    /**
     * Returns the earliest point whose distance is non-null and at most 1 and that has both
     * coordinates. For example, given points with distances 3, 0.5 without a latitude, and 0.8
     * with both coordinates, the third one is chosen.
     */
    private fun List<TripDetailDomain>.findFirstNearbyWithLocation() = firstOrNull {
        val distance = it.distance
        distance != null && distance <= 1 && it.latitude != null && it.longitude != null
    }

    /**
     * Exits early once the flag is set, so repeated sessions do no work.
     */
    override suspend fun initialize(userDomain: User) {
        logger.info("Check if migration already done... ${Thread.currentThread()}")
        if (appLifeInfoRepository.isMissingLocationMigrationDone()) {
            logger.info("Migration already done, skipping...")
            return
        }

        try {
            val tripsAtThisRange = tripsRepository.getAllTrips(startDate, endDate)

            logger.info("Possibly affected trips from ${startDate} to ${endDate} count: ${tripsAtThisRange.size}")

            // Only trips that have trip details can be migrated
            val affectedTrips = withContext(Dispatchers.IO) {
                // A trip is kept only when getTripDuration for its id is greater than zero, which
                // counts here as having details.
                tripsAtThisRange.filter { trip ->
                    logger.info("Checking trip: ${trip.id} from ${trip.startedAt}")
                    val hasDetails = getTripDetailsCount.getTripDuration(trip.id) > 0
                    if (hasDetails) {
                        logger.info("Has trip details!")
                    } else {
                        logger.warn("Has no trip details! Skipped...")
                    }
                    hasDetails
                }
            }

            logger.info("Affected trips count: ${affectedTrips.size} ${Thread.currentThread()}")

            // The whole batch shares one default Realm instance, which is closed by use when the
            // loop finishes.
            Realm.getDefaultInstance()?.use { realm ->
                for ((index, trip) in affectedTrips.withIndex()) {
                    // The per-trip try lets one failing trip be logged and skipped without
                    // stopping the rest.
                    try {
                        logger.info("Migrating [${index + 1}/${affectedTrips.size}] ${trip.id} ${Thread.currentThread()}")

                        // The previous trip is looked up by tripIndex minus one, and it supplies a
                        // start point when this trip's own details have none.
                        val previousTrip = tripsRepository.getTripByIndex(trip.tripIndex - 1)
                        // Falls back to the end of the previous trip
                        val startAddress = withContext(Dispatchers.IO) {
                            // The trip's own first nearby point wins, and otherwise the previous
                            // trip's last located point is used.
                            getTripDetails(trip.id).findFirstNearbyWithLocation()
                                ?: previousTrip?.id?.let {
                                    getTripDetails(it)?.findLastTripWithLocation()
                                }
                        }

                        // A location is produced only when both coordinates exist and the nearby
                        // search returns at least one result.
                        val startLocation = startAddress?.latitude?.let { lat ->
                            startAddress.longitude?.let { locationSearchRepository.searchNearby(lat, it) }?.firstOrNull()
                        }

                        val nextTrip = tripsRepository.getTripByIndex(trip.tripIndex + 1)

                        // Falls back to the start of the next trip
                        val endAddress = withContext(Dispatchers.IO) {
                            // The trip's own last located point wins, and otherwise the next
                            // trip's first nearby point is used.
                            getTripDetails(trip.id).findLastTripWithLocation()
                                ?: nextTrip?.id?.let {
                                    getTripDetails(it)?.findFirstNearbyWithLocation()
                                }
                        }

                        val endLocation = endAddress?.latitude?.let { latitude ->
                            endAddress.longitude?.let { locationSearchRepository.searchNearby(latitude, it) }?.firstOrNull()
                        }

                        // Trips with no matching Realm record are left unchanged and are not
                        // queued.
                        val vehicle = realmTripsRepository.findTripById(realm, trip.id)

                        if (vehicle != null) {
                            // Both locations are written in a single transaction. A side whose
                            // lookup found nothing keeps whatever value it already had.
                            realm.executeTransaction {
                                if (startLocation != null) {
                                    val syncInfo = vehicle.startLocation ?: SyncInfo()
                                    // An existing SyncInfo keeps its id, and a new one gets a
                                    // random UUID so that copyToRealmOrUpdate inserts it.
                                    if (syncInfo.id == null) {
                                        syncInfo.id = UUID.randomUUID().toString()
                                    }
                                    syncInfo.userId = userDomain.id
                                    syncInfo.startTripId = vehicle.tripId
                                    syncInfo.latitude = startLocation.latitude
                                    syncInfo.longitude = startLocation.longitude
                                    // The managed copy is assigned back, so the trip references
                                    // the stored object.
                                    vehicle.startLocation = realm.copyToRealmOrUpdate(syncInfo)
                                }

                                if (endLocation != null) {
                                    val syncInfo = vehicle.endLocation ?: SyncInfo()
                                    if (syncInfo.id == null) {
                                        syncInfo.id = UUID.randomUUID().toString()
                                    }
                                    syncInfo.userId = userDomain.id
                                    syncInfo.endTripId = vehicle.tripId
                                    syncInfo.latitude = endLocation.latitude
                                    syncInfo.longitude = endLocation.longitude
                                    vehicle.endLocation = realm.copyToRealmOrUpdate(syncInfo)
                                }
                            }

                            // Queueing happens after the transaction has committed, so the queued
                            // trip carries the new locations.
                            RealmRepository.getInstance().queueTripLocations(vehicle)
                        }
                    } catch (ex: Exception) {
                        // The step's index and trip id are logged, and the loop goes on to the
                        // next trip.
                        ErrorLogger.logError(
                            "Migration step [${index + 1}/${affectedTrips.size}][tripId: ${trip.id}] failed! Skipping to next step...",
                            ex
                        )
                    }
                }
            } ?: run {
                appLifeInfoRepository.markMissingLocationMigrationDone()
                return
            }

            // The flag is set even when some trips failed, so those trips are not retried.
            appLifeInfoRepository.markMissingLocationMigrationDone()
        } catch (ex: Exception) {
            // An error thrown outside the per-trip steps leaves the flag unset, so the next
            // initialize call runs the migration again.
            ErrorLogger.logError("Migration failed!", ex)
        }
    }

    override suspend fun tearDown() {
    }
}
