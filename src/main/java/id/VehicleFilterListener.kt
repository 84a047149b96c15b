/*
 * Callback through which vehicle rows report a vehicle and its new check state.
 */
package id

import app.vehicle3.Vehicle2 as Vehicle

interface VehicleFilterListener {

    fun onVehicleFilterChanged(vehicle: Vehicle, filter: Boolean)
}
