/*
 * Declares suspending calls to list and save a user's vehicles and to fetch business kilometre
 * usage for chosen vehicles.
 */
package app.favourites.data

import app.vehicle2.VehicleDomain
import app.domain.model.BusinessKmUsage
import kotlinx.datetime.Instant

interface VehicleRepository {
    suspend fun getVehicles(userId: String): List<VehicleDomain>
    suspend fun saveVehicle(vehicleDomain: VehicleDomain)
    /**
     * Either time bound may be omitted because both default to null, and the result list is itself
     * nullable.
     */
    suspend fun getBusinessClaim(
        startFrom: Instant? = null,
        endAt: Instant? = null,
        vehicles: List<String>
    ): List<BusinessKmUsage>?
}
