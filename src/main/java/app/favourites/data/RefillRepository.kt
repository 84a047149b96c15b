package app.favourites.data

import fuel.Fuel
import kotlinx.datetime.Instant as i_2

interface RefillRepository {
    /**
     * Whether from and to are inclusive is not fixed by this signature.
     */
    suspend fun getRefills(
        from: i_2,
        to: i_2,
        vehicleId: String
    ): List<Fuel.FuelEntry>

    suspend fun saveRefill(refill: Fuel.FuelEntry)
    suspend fun deleteRefill(refillId: String)
}
