/*
 * Serializable subscription metadata whose business kilometre cap may be null.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionTypeMetadataDto(
    val maxBusinessKMUsage: Float?,
)
