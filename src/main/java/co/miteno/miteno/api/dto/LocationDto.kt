/*
 * Serializable location record with a geographic point, two timestamps, an optional tag and an
 * optional start or end trip id.
 */
package co.miteno.miteno.api.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class LocationDto(
    val id: String,
    val displayName: String?,
    val name: String?,
    val geoPoint: GeoPointDto,
    val createdAt: Instant,
    val updatedAt: Instant,
    val locationTagId: String?,
    val startTripId: String?,
    val endTripId: String?,
)
