/*
 * Declares the storage contract for vehicles: one-shot reads and writes, plus flows that observe
 * one vehicle by id or all vehicles of a user.
 */
package app.vehicle.repository

import app.user.User
import app.vehicle2.VehicleDomain
import kotlinx.coroutines.flow.Flow

interface VehicleRepository {
    suspend fun getVehicles(userId: String): List<VehicleDomain>
    suspend fun saveVehicle(vehicleDomain: VehicleDomain)
    suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain?>
    suspend fun updateVehicle(vehicleDomain: VehicleDomain)
    suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>>
    suspend fun getVehicle(vehicleId: String): VehicleDomain?
}
