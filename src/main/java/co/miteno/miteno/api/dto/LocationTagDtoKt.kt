/*
 * Maps location tags between transfer and domain forms; the inbound direction looks up a nearby
 * address, and the outbound direction drops that address.
 */
@file:JvmName("LocationTagDtoKt")

package co.miteno.miteno.api.dto

import app.location.LocationTagDomain
import repository.PlaceSearch

suspend fun LocationTagDto.toLocationTagDomain(locationSearchRepository: PlaceSearch): LocationTagDomain {
    // Only the first nearby result's address is kept; when the search returns nothing, the address
    // becomes an empty string.
    val address =
        locationSearchRepository.searchNearby(
            latitude = geoPoint.lat,
            longitude = geoPoint.lng,
        ).firstOrNull()
    return LocationTagDomain(
        id = id,
        name = name,
        geoPoint = geoPoint.toSdkPoint(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        address = address?.address.orEmpty(),
        geoHash = geoHash,
        radius = radius,
    )
}

/**
 * Needs no lookup, so unlike the inbound mapping it is not suspending.
 */
fun LocationTagDomain.fromLocationTagDomain(): LocationTagDto {
    return LocationTagDto(
        id = id,
        name = name,
        geoHash = geoHash,
        radius = radius,
        geoPoint = geoPoint.fromSdkPoint(),
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}
