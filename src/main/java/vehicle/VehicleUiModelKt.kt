/*
 * Maps a domain vehicle to its row model, and the caller decides selection.
 */
package vehicle

import app.vehicle2.VehicleDomain

fun VehicleDomain.toVehicleUiModel(selected: Boolean) = VehicleUiModel(
    id = vehicleId,
    name = displayName,
    selected = selected
)
