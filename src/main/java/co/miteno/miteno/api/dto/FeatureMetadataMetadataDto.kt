/*
 * Carries optional vehicle and subscription fields for serialization; each property accepts JSON
 * null.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys autoRenewing and status map onto the two renamed, provider-specific properties.
 */
@Serializable
data class FeatureMetadataMetadataDto(
    val make: String?,
    val year: Int?,
    val model: String?,
    val registration: String?,
    val subscriptionProvider: String?,
    val purchaseToken: String?,
    val latestStatus: String?,
    val latestPaymentId: String?,
    @SerialName("autoRenewing") val appleIAPAutoRenewing: Boolean?,
    @SerialName("status") val chargebeeStatus: String?,
)
