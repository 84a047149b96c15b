/*
 * Gathers business kilometre usage for vehicles with business tracking enabled and saves it to the
 * usage repository. It reads the vehicle list, date range and session once each, and returns early
 * if no tracked vehicle remains. For a demo session with both dates set, it first saves locally
 * built records. It then asks the gateway twice, once for the selected range and once with no
 * dates, and pairs both results by vehicle id into models that are saved.
 */
package welvaNex.usecase

import app.auth2.DataMockup
import app.domain.model.BusinessKmUsageModel
import app.domain.model.UserSession
import app.favourites.data.VehicleRepository
import app.repository.BusinessKmUsagesRepository
import app.user.usecase.ObserveUserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import selectedFilter.ObserveSelectedDateRange
import sync.ObserveVehicles

class FetchBusinessKmUsage(
    private val observeVehicles: ObserveVehicles,
    private val vehiclesGateway: VehicleRepository,
    private val observeUserSession: ObserveUserSession,
    private val fetchedBusinessKmUsageRepository: BusinessKmUsagesRepository,
    private val observeSelectedDateRange: ObserveSelectedDateRange,
) {

    suspend operator fun invoke() {
        // If the flow completes without emitting, firstOrNull and orEmpty give an empty list, so
        // the method returns early instead of throwing.
        val vehicles = observeVehicles().firstOrNull().orEmpty().filter { it.businessTrackingEnabled }

        if (vehicles.isEmpty()) return

        // Either bound may be null. Null bounds skip the demo branch but still go to the ranged
        // gateway call.
        val (dateFrom, dateTo) = observeSelectedDateRange().first()

        val activeUserSession = observeUserSession().first()

        // Demo sessions get locally built usage records first
        if (dateFrom != null && dateTo != null && activeUserSession is UserSession.SignedIn.DemoUser) {
            val mockedRecords = vehicles.map { vehicle ->
                DataMockup.buildPriceRecord(vehicle.vehicleId, dateFrom, dateTo)
            }
            fetchedBusinessKmUsageRepository.saveUsages(mockedRecords)
        }

        val vehicleIds = vehicles.map { it.vehicleId }

        val fetchedUsages = vehiclesGateway.getBusinessClaim(
            startFrom = dateFrom,
            endAt = dateTo,
            vehicles = vehicleIds,
        ).orEmpty()

        val allUsages = vehiclesGateway.getBusinessClaim(
            vehicles = vehicleIds,
        ).orEmpty()

        // A ranged record is dropped when no unranged record has the same vehicle id, and find
        // takes the first match. Example: ranged A and B with unranged A only gives one model, for
        // A.
        val records = fetchedUsages.mapNotNull { fetched ->
            allUsages.find { it.vehicleId == fetched.vehicleId }?.let { all -> fetched to all }
        }.map { (fetched, all) ->
            BusinessKmUsageModel(
                vehicleId = fetched.vehicleId,
                inSelectedRange = fetched,
                all = all,
            )
        }

        fetchedBusinessKmUsageRepository.saveUsages(records)
    }
}
