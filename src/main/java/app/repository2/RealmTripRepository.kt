/*
 * Reads trips, stored as Vehicle objects, from the default Realm and converts them to TripDomain.
 * Each call opens its own Realm and closes it through use, so conversion happens inside the block
 * before the Realm is closed.
 */
package app.repository2

import app.domain.TripDomain
import app.repository.TripHistoryRepository
import app.vehicle3.Vehicle
import app.vehicle3.toDomainTrip
import io.realm.Realm
import java.util.Date
import kotlinx.datetime.Instant

class RealmTripRepository : TripHistoryRepository {

    /**
     * Returns the first match, or null when no trip has this index.
     */
    override suspend fun getTripByIndex(tripIndex: Long): TripDomain? {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(Vehicle::class.java)
                .equalTo("tripIndex", tripIndex)
                .findFirst()
                ?.toDomainTrip()
        }
    }

    override suspend fun getTripById(tripId: String): TripDomain? =
        Realm.getDefaultInstance().use { realm ->
            findTripById(realm, tripId)?.toDomainTrip()
        }

    /**
     * Uses the caller's Realm, so the returned object is only usable while that Realm stays open.
     */
    fun findTripById(realm: Realm, tripId: String): Vehicle? =
        realm.where(Vehicle::class.java)
            .equalTo("tripId", tripId)
            .findFirst()

    override suspend fun getAllTrips(from: Instant?, to: Instant?): List<TripDomain> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(Vehicle::class.java).apply {
                // The two bounds are independent: from limits the start time, to limits the end
                // time, and a null bound adds no condition. For example, with only from set, every
                // trip starting at or after it is returned.
                from?.let { greaterThanOrEqualTo("timestampStart", Date(it.toEpochMilliseconds())) }
                to?.let { lessThanOrEqualTo("timestampEnd", Date(it.toEpochMilliseconds())) }
            }
                .findAll()
                .mapNotNull { it.toDomainTrip() }
        }
    }
}
