/*
 * Trip location with nullable coordinates, read from JSON fields "lat" and "lng".
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripDetailLocationDto(
	@SerialName("lat") val latitude: Double?,
	@SerialName("lng") val longitude: Double?,
)
