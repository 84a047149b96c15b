/*
 * Implements the vehicle repository over a vehicles API, using an injected mapper for reads and
 * the toVehicleDto extension for writes. It lists a user's owned vehicles and updates one vehicle
 * under its own id. It also submits a business-claims request whose per-vehicle results become
 * BusinessKmUsage entries.
 */
package app.gateway

import app.api.VehiclesApi
import app.domain.model.BusinessKmUsage
import app.favourites.data.VehicleRepository
import app.vehicle.mapping.VehicleDtoToDomainMapper
import app.vehicle2.VehicleDomain
import co.miteno.miteno.api.dto.BusinessClaimsRequestBodyDto
import co.miteno.miteno.api.dto.toVehicleDto
import kotlinx.datetime.Instant

internal class RetrofitVehiclesGateway(
    private val vehicleService: VehiclesApi,
    private val vehicleDtoToVehicleDomain: VehicleDtoToDomainMapper
) : VehicleRepository {
    override suspend fun getVehicles(userId: String): List<VehicleDomain> {
        return vehicleService.getOwnedVehicles(userId).map {
            vehicleDtoToVehicleDomain.mapVehicle(it)
        }
    }

    override suspend fun saveVehicle(vehicleDomain: VehicleDomain) {
        vehicleService.updateVehicle(
            vehicleDomain.vehicleId,
            vehicleDomain.toVehicleDto()
        )
    }

    override suspend fun getBusinessClaim(
        startFrom: Instant?,
        endAt: Instant?,
        vehicles: List<String>
    ): List<BusinessKmUsage>? {
        val requestBody = BusinessClaimsRequestBodyDto(startFrom, endAt, vehicles)
        val request = vehicleService.submitBusinessClaim(requestBody)
        // A null response or a null claims map yields null rather than an empty list; each map
        // entry's value is converted with its key passed in.
        return request?.vehiclesClaims?.map { it.value.toBusinessKmUsage(it.key) }
    }

}
