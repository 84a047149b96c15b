package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point as the API sends it: {"lat": .., "lng": ..} in WGS84 degrees.
 */
@Serializable
data class GeoPointDto(
    @SerialName("lat") val latitude: Double,
    @SerialName("lng") val longitude: Double,
) {
    val lat: Double get() = latitude
    val lng: Double get() = longitude
}
