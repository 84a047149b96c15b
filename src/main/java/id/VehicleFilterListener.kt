package id

import vehicle.Vehicle

interface VehicleFilterListener {

    /**
     * filter receives the checkbox state from FilterVehicleAdapter, where checked means the
     * vehicle is kept.
     */
    fun onVehicleFilterChanged(vehicle: Vehicle, filter: Boolean)
}
