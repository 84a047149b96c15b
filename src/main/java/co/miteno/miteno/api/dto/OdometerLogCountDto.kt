/*
 * Serializable payload for a count of odometer logs; count may be absent.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class OdometerLogCountDto(
    val count: Long?,
)
