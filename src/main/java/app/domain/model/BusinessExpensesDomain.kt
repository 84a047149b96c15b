/*
 * Holds a user's business-expense settings for one vehicle: the rate method, the per-kilometre
 * rate and a distance cap.
 */
package app.domain.model

data class BusinessExpensesDomain(
    val id: String,
    val userId: String,
    val vehicleId: String,
    val method: MileageRateType,
    val maxDistanceKms: Double,
    val rateKm: Double,
    val maximumEnabled: Boolean
)
