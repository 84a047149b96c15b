/*
 * Converts a location record into a start-trip or end-trip domain location, filling blank names
 * from a nearby place search on the record's point.
 */
@file:JvmName("LocationDtoKt")

package co.miteno.miteno.api.dto

import location.Location
import repository.PlaceSearch

// Empty names fall back to the nearest address found for the location's point.
suspend fun LocationDto.toLocationDomain(locationSearchRepository: PlaceSearch): Location {
    // The search runs on every call, even when both names are already set; only the first result
    // is used, and with no result a blank name stays empty.
    val address = locationSearchRepository.searchNearby(
        latitude = geoPoint.lat,
        longitude = geoPoint.lng,
    ).firstOrNull()

    // A start trip id takes priority, so a record carrying both ids becomes a StartTrip and its
    // endTripId is dropped.
    val locationDomain = if (startTripId != null) {
        // Start location
        Location.StartTrip(
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            displayName = displayName.orEmpty()
                .ifEmpty { address?.displayName.orEmpty() },
            name = name.orEmpty().ifEmpty { address?.address.orEmpty() },
            geoPoint = geoPoint.toSdkPoint(),
            locationTagId = locationTagId,
            tripId = startTripId,
        )
    } else {
        // End location
        require(endTripId != null) { "Location is missing startTripId and endTripId!" }
        // Reached only when startTripId is null; the require above throws IllegalArgumentException
        // when endTripId is null too.
        Location.EndTrip(
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            displayName = displayName.orEmpty()
                .ifEmpty { address?.displayName.orEmpty() },
            name = name.orEmpty().ifEmpty { address?.address.orEmpty() },
            geoPoint = geoPoint.toSdkPoint(),
            locationTagId = locationTagId,
            tripId = endTripId,
        )
    }
    return locationDomain
}
