/*
 * Describes one subscription entry that may be tied to a vehicle; endTime is nullable, so callers
 * must handle a missing end.
 */
package app.domain.model

import kotlinx.datetime.Instant

data class FeatureDomain(
    val id: String,
    val vehicleId: String?,
    val subscriptionType: PlanType,
    val subscriptionProvider: SubscriptionProvider,
    val subscriptionStatus: SubscriptionStatus,
    val willRenew: Boolean,
    val endTime: Instant?,
)
