package businesskm

import app.domain.model.BusinessKmUsage
import app.vehicle2.VehicleDomain
import kotlinx.datetime.Instant

/**
 * The cards of the business dashboard, one per business-tracked vehicle (see
 * brinoto.ObserveVehiclesClaims): a usage card with the claim of the selected range, or a card for
 * a vehicle that has no usage yet.
 */
sealed class BusinessKmCards {
    abstract val vehicleId: String

    /** Shown while the claims are still being summed. */
    object SumLoading : BusinessKmCards() {
        override val vehicleId: String = ""
    }

    data class VehicleWithoutUsage(
        override val vehicleId: String,
        val displayName: String,
    ) : BusinessKmCards()

    /**
     * The claim of one vehicle: [claimable] (formatted amount) by [claimCalculationMethod] over
     * [businessDistance], with the logbook's [claimPercentage]; the usages of the selected range
     * ([usageRanked]) and of all time ([usageTotal]); the plan that covers the vehicle.
     */
    data class BusinessKmUsageCard(
        override val vehicleId: String,
        val displayName: String,
        val claimable: String,
        val vehicleDomain: VehicleDomain,
        val claimPercentage: String?,
        val claimCalculationMethod: String,
        val businessDistance: String,
        val usageRanked: BusinessKmUsage,
        val usageTotal: BusinessKmUsage,
        val isSubscribed: Boolean,
        val willRenew: Boolean,
        val expireAt: Instant?,
    ) : BusinessKmCards() {
        /** The card's title: the vehicle's name. */
        val title: String get() = displayName

        /** The amount claimable in the selected range. */
        val subtitle: String get() = claimable

        /** The claim method's short name. */
        val caption: String get() = claimCalculationMethod

        /** The business distance of the range (or the logbook label). */
        val unit: String get() = businessDistance

        /** The logbook's business-use percentage; blank for the other methods. */
        val value: String get() = claimPercentage.orEmpty()
    }
}
