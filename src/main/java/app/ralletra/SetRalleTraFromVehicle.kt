/*
 * Loads a vehicle by id and saves it as the RalleTra through toVehicleDomain, throwing
 * NotFoundException when the vehicle repository has no match.
 */
package app.ralletra

import app.domain.model.toVehicleDomain
import app.repository.RalleTraRepository
import app.vehicle.repository.VehicleRepository
import co.miteno.domain.exceptions.NotFoundException

class SetRalleTraFromVehicle(
    private val ralleTraRepository: RalleTraRepository,
    private val vehiclesRepository: VehicleRepository,
) {
    suspend operator fun invoke(params: String) {
        // params is the vehicle id.
        val vehicle = vehiclesRepository.getVehicle(params) ?: throw NotFoundException()
        val ralleTra = vehicle.toVehicleDomain()
        ralleTraRepository.saveRalleTra(ralleTra)
    }
}
