/*
 * Declares suspending calls to list one vehicle's fuel entries between two instants, save an
 * entry, and delete one by id.
 */
package app.favourites.data

import fuel.Fuel
import kotlinx.datetime.Instant

interface RefillRepository {
    suspend fun getRefills(
        from: Instant,
        to: Instant,
        vehicleId: String
    ): List<Fuel.FuelEntry>

    suspend fun saveRefill(refill: Fuel.FuelEntry)
    suspend fun deleteRefill(refillId: String)
}
