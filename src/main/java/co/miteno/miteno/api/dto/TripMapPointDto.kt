/*
 * Trip map point: nullable coordinates from "lat"/"lng" plus a required, non-null efficiencyMetric
 * number.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripMapPointDto(
	@SerialName("lat") val latitude: Double?,
	@SerialName("lng") val longitude: Double?,
	val efficiencyMetric: Long,
)
