/*
 * Moves trip detail records between the domain and the API. Saving maps every domain record to a
 * DTO and sends the whole list in a single call. Loading maps each returned DTO back into a domain
 * record.
 */
package app.gateway

import app.domain.model.TripDetailDomain
import app.favourites.data.TripDetailsRepository
import app.api.TripDetailsApi
import co.miteno.miteno.api.dto.toTripDetailDto
import co.miteno.miteno.api.dto.toTripRecord

class RetrofitTripDetailsGateway(
    private val tripDetailsService: TripDetailsApi
) : TripDetailsRepository {

    // Map domains to DTOs before sending
    override suspend fun saveTripDetails(listOfTripDetails: List<TripDetailDomain>) {
        val listOfTripDetailsDto = listOfTripDetails.map { it.toTripDetailDto() }
        tripDetailsService.saveTripDetails(listOfTripDetailsDto)
    }

    // Get DTOs -> return domains
    override suspend fun getTripDetails(tripId: String): List<TripDetailDomain> {
        return tripDetailsService.getTripDetails(tripId).map { it.toTripRecord() }
    }
}
