/*
 * Blocking helpers that call suspending trip and place code from non-suspending callers by
 * wrapping it in runBlocking, which holds the calling thread until the call finishes.
 */
@file:JvmName("TripSyncUtils")

package app.sync

import app.di.ServiceLocator
import app.repository.TripRepository
import app.trip3.TripState
import app.trip3.TripStorage
import app.domain.TripDomain
import app.vehicle3.SyncInfo
import io.realm.Realm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import repository.PlaceSearch

fun fixLocationByAddingNameAndAddress(
    lat: Double,
    lon: Double,
    location: SyncInfo,
    realm: Realm,
) {
    val placesService = ServiceLocator.getService(PlaceSearch::class.java)
    val place = runBlocking {
        placesService.searchNearby(
            lat,
            lon
        ).firstOrNull()
    }
    // If the search finds nothing, the location is left unchanged. Otherwise its name and address
    // are written inside a transaction on the given realm.
    if (place != null) {
        realm.executeTransaction {
            location.name = place.name
            location.address = place.address
        }
    }
}

fun getActiveTrip(
    activeTripStorage: TripStorage,
): TripDomain? = runBlocking {
    // Reads only the current first emission of the stored state, returning the trip when it is
    // active and null when it is inactive.
    when (val tripState = activeTripStorage.observe().first()) {
        is TripState.Active -> tripState.tripDomain
        TripState.Inactive -> null
    }
}

fun getTripDetailsCount(tripId: String, tripDetailsRepository: TripRepository): Long = runBlocking {
    tripDetailsRepository.saveTrip(tripId)
}
