/*
 * Adapts the refill repository contract to a remote refill API, converting between Fuel.FuelEntry
 * and its DTO. Reads return one vehicle's refills within a time window, and each result is
 * enriched with a nearby place looked up from its coordinates.
 */
package app.operations

import api.gateway.RefillApi
import api.gateway.toRefillDto
import api.gateway.toRefillModel
import app.favourites.data.RefillRepository
import fuel.Fuel
import repository.PlaceSearch
import kotlinx.datetime.Instant

class RetrofitRefillsGateway(
    private val refillsService: RefillApi,
    private val locationSearchRepository: PlaceSearch
) : RefillRepository {

    override suspend fun saveRefill(refill: Fuel.FuelEntry) {
        refillsService.updateRefill(refill.toRefillDto())
    }

    override suspend fun getRefills(
        from: Instant,
        to: Instant,
        vehicleId: String,
    ): List<Fuel.FuelEntry> {
        // JSON filter selecting refills with a timestamp strictly between from and to
        val complementSql = "{" +
            "\"and\":" +
            "[" +
            "{\"timestamp\":{\"lt\":\"${to}\"}}," +
            "{\"timestamp\":{\"gt\":\"${from}\"}}" +
            "]" +
            "}"

        // Each located refill triggers its own nearby search, one after another; the first match,
        // or null when there is no match or no location, is passed to toRefillModel.
        return refillsService
            .getRefillsComplement(vehicleId, complementSql)
            .map {
                it.toRefillModel(
                    it.location?.let { loc ->
                        locationSearchRepository
                            .searchNearby(loc.latitude, loc.longitude)
                            .firstOrNull()
                    }
                )
            }
    }

    override suspend fun deleteRefill(refillId: String) {
        refillsService.deleteRefill(refillId)
    }
}
