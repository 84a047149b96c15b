/*
 * Turns a VehicleDto into a VehicleDomain by loading the stored vehicle with the DTO's id, then
 * applying the DTO to that vehicle.
 */
package app.vehicle.mapping

import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import co.miteno.miteno.api.dto.VehicleDto
import co.miteno.miteno.api.dto.applyVehicleDto

class VehicleDtoToDomainMapper(private val vehiclesRepository: VehicleRepository) {

    suspend fun mapVehicle(params: VehicleDto): VehicleDomain {
            val vehicle = vehiclesRepository.getVehicle(params.id)
            return params.applyVehicleDto(vehicle)
    }
}
