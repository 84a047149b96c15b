/*
 * Serializable claim payload; the per-vehicle usage map is read and written under JSON key
 * "vehicles".
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimResponse(
    val startDate: String?,
    val endDate: String,
    @SerialName("vehicles") val vehiclesClaims: Map<String, BusinessKmUsageDto>
)
