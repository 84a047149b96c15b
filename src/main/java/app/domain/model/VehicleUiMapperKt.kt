/*
 * Reduces a full VehicleDomain to the three fields the UI model shows.
 */
package app.domain.model

import app.vehicle2.VehicleDomain

fun VehicleDomain.toVehicleUiModel(): VehicleDomainUiModel{
  return VehicleDomainUiModel(
    vehicleId = this.vehicleId,
    displayName = this.displayName,
    businessTrackingEnabled = this.businessTrackingEnabled
  )
}
