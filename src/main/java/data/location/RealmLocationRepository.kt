/*
 * Reads stored SyncInfo records from the default Realm and converts each one to a Location2 with
 * toSnapshot. fetchLocation looks up one record for the signed-in user. getTripLocations finds the
 * records where a trip is the start or the end. observe streams a user's records, newest first, as
 * a Flow. Each call opens its own Realm instance.
 */
package data.location

import location.Location2
import app.domain.model.UserSession
import app.user.usecase.ObserveUserSession
import app.vehicle3.SyncInfo
import app.vehicle3.toSnapshot
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.TripRepository

class RealmLocationRepository(
    private val observeUserSession: ObserveUserSession,
) : TripRepository {
    override suspend fun fetchLocation(locationId: String): Location2? {
        val session = observeUserSession.observe().first()
        // If the first session emitted is not signed in, this returns null without opening Realm.
        if (session !is UserSession.SignedIn) return null
        Realm.getDefaultInstance().use { realm ->
            val syncInfo: SyncInfo? =
                realm.where(SyncInfo::class.java)
                    .equalTo("userId", session.userId)
                    .equalTo("locationId", locationId)
                    .findFirst()
            // The conversion runs inside use, so the managed object is read before the Realm
            // closes.
            return syncInfo?.toSnapshot()
        }
    }

    /**
     * This runs on the caller's thread, and limit(2) returns at most two records that match either
     * trip field.
     */
    override fun getTripLocations(tripId: String): List<Location2> {
        Realm.getDefaultInstance().use { realm ->
            // A trip has at most a start and an end location.
            return realm.where(SyncInfo::class.java)
                .equalTo("startTripId", tripId).or().equalTo("endTripId", tripId)
                .limit(2)
                .findAll()
                .mapNotNull { it?.toSnapshot() }
        }
    }

    override suspend fun observe(
        userId: String,
        limit: Long?,
    ): Flow<List<Location2>> =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().let { realm ->
                val query =
                    realm.where(SyncInfo::class.java)
                        .equalTo("userId", userId)
                        .sort("createdAt", Sort.DESCENDING)

                // A null limit returns every record for the user.
                if (limit != null) {
                    query.limit(limit)
                }

                // The filter drops results that have not finished loading, and each later change
                // emits the whole converted list again.
                query.findAll()
                    .asFlow()
                    .filter { it.isLoaded }
                    .map { results -> results.mapNotNull { it.toSnapshot() } }
                    .flowOn(Dispatchers.IO)
            }
        }
}
