/*
 * Bridges blocking or callback-style callers to the coroutine-based repositories and use cases
 * around a trip. Each function either blocks the calling thread with runBlocking or starts a
 * GlobalScope job on the IO dispatcher. The odometer function reads an odometer log and the trip's
 * recorded details, computes a corrected reading and queues it in Realm as a pending POST
 * operation.
 */
package app.trip2

import app.datastore2.RealmRepository
import app.domain.TripDomain
import app.repository.OdometerLogRepository
import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import app.repository.TripRepository
import app.sync.PendingOperation
import app.vehicle3.Vehicle as Trip
import app.trip3.TripState
import app.trip3.TripStorage
import app.user.usecase.GetUserSettingsUseCase
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import rules.tagging2.AddRunRulesBasedTagger
import timber.log.Timber

/**
 * The launched job is returned so callers can wait on it or cancel it; a trip without an id is
 * logged and the job ends without tagging.
 */
fun addRunRulesBasedTaggerOperationJava(trip: Trip, addRunRulesBasedTaggerOperation: AddRunRulesBasedTagger): Job {
    return GlobalScope.launch(Dispatchers.IO) {
        Timber.d("addRunRulesBasedTaggerOperationJava [${trip.tripId}]")
        val tripId = trip.tripId ?: return@launch
        addRunRulesBasedTaggerOperation.run(tripId)
    }
}

fun getShowEnterOdometerPromptsJava(getUserSettings: GetUserSettingsUseCase): Boolean {
    return try {
        // Blocks until the settings load; a NotLoggedInException yields false (no prompts), while
        // any other exception reaches the caller.
        runBlocking { getUserSettings().showEnterOdometerPrompts }
    } catch (e: NotLoggedInException) {
        false
    }
}

// Adds the distance recorded in trip details after the odometer log was taken to that log's reading.
fun sendAdditionalOdometerLogIfNeeded(odometerLogRepository: OdometerLogRepository, tripDetailsRepository: TripRepository, trip: Trip) = runBlocking {
    // Returns without posting anything if the end time, the start time, the label or a matching
    // odometer log is missing.
    val endTime = trip.endTime ?: return@runBlocking
    val startTime = trip.startTime ?: return@runBlocking
    val label = trip.label ?: return@runBlocking

    // Looks up an odometer log for this label since the trip's start; its timestamp then marks
    // where the distance count begins.
    val odometerLogCreatedDuringTheTrip = odometerLogRepository.getOdometerLogSince(label, Instant.fromEpochMilliseconds(startTime.time)) ?: return@runBlocking
    val odometerLogAtStartTime = odometerLogCreatedDuringTheTrip.timestamp

    val odometerTripDetails = tripDetailsRepository.getTripDetails(trip.tripId)
            .filter { tripDetail ->
                val timestamp = tripDetail.timestamp
                timestamp != null && timestamp >= odometerLogAtStartTime
            }.sortedBy { tripDetail ->
                tripDetail.tripDetailIndex
            }

    // Details are ordered by index and their distances are subtracted last minus first. For
    // example, first 12.0 and last 30.5 add 18.5, so a reading of 1000.0 becomes 1018.5.
    val firstDistance = odometerTripDetails.firstOrNull()?.distance ?: return@runBlocking
    val lastDistance = odometerTripDetails.lastOrNull()?.distance ?: return@runBlocking
    val additionalDistance = lastDistance - firstDistance
    val correctedOdometerReading = odometerLogCreatedDuringTheTrip.odometerReading + additionalDistance

    Timber.tag("ADDITIONAL_ODOMETER_LOG").d("odometerLogCreatedDuringTheTrip.odometerReading: ${odometerLogCreatedDuringTheTrip.odometerReading}")
    Timber.tag("ADDITIONAL_ODOMETER_LOG").d("additionalDistance: $additionalDistance")
    Timber.tag("ADDITIONAL_ODOMETER_LOG").d("correctedOdometerReading: $correctedOdometerReading")

    PendingOperation.createOperationForCurrentUser(
            RealmRepository.getInstance().realm, label, "AdditionalOdometerLog", "POST",
            null, 180000L, trip.tripId, correctedOdometerReading.toString())
}

fun updateLastTripStartTimestamp(appLifeInfoRepository: ReminderRepository) {
    runBlocking { appLifeInfoRepository.updateLastTripStartTimestamp() }
}

/**
 * A null trip saves Inactive; otherwise the trip is wrapped in Active, and the call blocks until
 * the save returns.
 */
fun updateOngoingTrip(tripDomain: TripDomain?, activeTripStorage: TripStorage) {
    runBlocking {
        if (tripDomain == null) {
            activeTripStorage.save(TripState.Inactive)
        } else {
            activeTripStorage.save(TripState.Active(tripDomain))
        }
    }
}
