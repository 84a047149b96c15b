/*
 * A request body with an optional date range and claimable flag, where every field defaults to
 * null.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class BusinessKmUsageRequestBodyDto(
    val startFrom: String? = null,
    val endAt: String? = null,
    val includeTotalClaimable: Boolean? = null
)
