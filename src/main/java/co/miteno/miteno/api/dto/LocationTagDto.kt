package co.miteno.miteno.api.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * A location tag (favourite place) as the API stores it: its area is the circle of radius metres
 * around geoPoint; the address is not stored but looked up from the point.
 */
@Serializable
data class LocationTagDto(
    val id: String,
    val name: String,
    val geoHash: String,
    val radius: Double,
    val geoPoint: GeoPointDto,
    val createdAt: Instant,
    val updatedAt: Instant,
)
