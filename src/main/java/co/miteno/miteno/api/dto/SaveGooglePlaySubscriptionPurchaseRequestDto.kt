/*
 * Serializable request body that carries a user, a vehicle, a Google Play purchase token and a
 * subscription id.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SaveGooglePlaySubscriptionPurchaseRequestDto(
    val userId: String,
    val vehicleId: String,
    val purchaseToken: String,
    val subscriptionId: String
)
