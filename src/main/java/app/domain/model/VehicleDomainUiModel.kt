/*
 * Holds the three vehicle fields a screen needs, including business tracking.
 */
package app.domain.model

data class VehicleDomainUiModel(
  val vehicleId: String,
  val displayName: String,
  val businessTrackingEnabled : Boolean
)
