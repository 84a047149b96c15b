/*
 * Serializable subscription type with an id, a privilege string and optional metadata.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionTypeDto(
    val id: String,
    val privilege: String,
    val metadata: SubscriptionTypeMetadataDto?,
)
