/*
 * Serializable answer on whether buying a subscription is allowed, with the latest subscription
 * attached.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class IsAllowedToBuySubscriptionDto(
    val isAllowedToBuySubscription: Boolean?,
    val latestSubscription: FeatureMetadataDto?,
)
