/*
 * Immutable record of one premium service's type, active flag and optional subscription.
 */
package co.miteno.premium

import app.vehicle3.Subscription

data class PremiumService(
    val isActive: Boolean,
    val type: ServiceType,
    val feature: Subscription?
)
