/*
 * Persists a RalleTra as a vehicle. The mapper builds the vehicle and the vehicle repository
 * stores it. Any odometer log or next service entry is written to its own repository, and then the
 * stored vehicle is read back.
 */
package app.ralletra

import app.domain.model.RalleTra
import app.repository.MaintenanceLogRepository
import app.repository.OdometerLogRepository
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import app.vehicles.mapping.RalleTraToVehicleMapper

class SaveRalleTraAsVehicle(
    private val vehiclesRepository: VehicleRepository,
    private val odometerLogRepository: OdometerLogRepository,
    private val maintenanceLogRepository: MaintenanceLogRepository,
    private val ralleTraToVehicleDomain: RalleTraToVehicleMapper,
) {
    suspend operator fun invoke(params: RalleTra): VehicleDomain {
        val vehicleDomain = ralleTraToVehicleDomain(params)
        vehiclesRepository.updateVehicle(vehicleDomain)
        params.odometerLog?.let { odometerLogRepository.updateOdometerLog(it) }
        params.nextService?.let { maintenanceLogRepository.saveMaintenanceLog(it) }
        // The read comes after all writes, so the result reflects the stored state. A missing
        // vehicle throws AssertionError.
        return vehiclesRepository.getVehicle(vehicleDomain.vehicleId) ?: throw AssertionError("Vehicle should exist")
    }
}
