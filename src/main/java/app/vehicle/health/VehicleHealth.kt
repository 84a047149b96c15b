/*
 * An immutable health summary for one vehicle, in which the attention count and the DTC update
 * time may be null.
 */
package app.vehicle.health

import kotlinx.datetime.Instant

data class VehicleHealth(
    val vehicleId: String,
    val displayName: String,
    val itemsNeedsAttention: Int?,
    val dtcUpdateDate: Instant?
)
