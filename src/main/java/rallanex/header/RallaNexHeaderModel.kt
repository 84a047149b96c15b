/*
 * Holds the vehicles the header pages through and the id of the one shown first.
 */
package rallanex.header

import app.vehicle.health.VehicleHealth

data class RallaNexHeaderModel(
    val selectedVehicleId: String,
    val vehicles: List<VehicleHealth>,
)
