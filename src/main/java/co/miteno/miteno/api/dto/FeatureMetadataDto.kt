package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flat subscription descriptor; every field is optional.
 * The subscription type id is read from the `SubscriptionTypeId` key.
 */
@Serializable
data class FeatureMetadataDto(
    val id: String? = null,
    val status: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val userId: String? = null,
    val vehicleId: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    @SerialName("SubscriptionTypeId") val subscriptionTypeId: String? = null,
    val metadata: FeatureMetadataMetadataDto? = null,
)
