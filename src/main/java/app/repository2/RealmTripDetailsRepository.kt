/*
 * Reads stored trip detail records from the default Realm, and each query opens an instance that
 * use closes before returning. Saving details and the lookup by a list of ids throw
 * UnsupportedOperationException instead.
 */
package app.repository2

import app.domain.model.TripDetailDomain
import app.repository.TripRepository
import app.vehicle3.Trip as TripDetail
import app.vehicle3.toTripModel as toDomain
import io.realm.Realm

class RealmTripDetailsRepository : TripRepository {
    private companion object {}

    override suspend fun saveTrip(tripId: String): Long {
        return Realm.getDefaultInstance().use {
            it.where(TripDetail::class.java)
                .equalTo("tripId", tripId)
                .count()
        }
    }

    override suspend fun saveTripDetail(tripDetailDomain: TripDetailDomain) {
        throw UnsupportedOperationException("Due to memory leaks issues use SqlDelightTripDetailsRepository.insert instead")
    }

    override suspend fun saveTripDetails(tripDetailDomain: List<TripDetailDomain>) {
        throw UnsupportedOperationException("Due to memory leaks issues use SqlDelightTripDetailsRepository.batchInsert instead")
    }

    override suspend fun getTripDetails(tripId: String): List<TripDetailDomain> {
        // Records are converted to domain models inside use, before the instance closes.
        return Realm.getDefaultInstance().use {
            it.where(TripDetail::class.java)
                .equalTo("tripId", tripId)
                .findAll()
                .map { tripDetail -> tripDetail.toDomain() }
        }
    }

    override suspend fun getTripDetailsByIds(tripDetailId: Array<String>): List<TripDetailDomain> {
        throw UnsupportedOperationException("Due to memory leaks issues use SqlDelightTripDetailsRepository.getMultiple instead")
    }

    /**
     * Keeps details whose sequenceNumber is a multiple of 5 and drops those with none, then
     * returns their rpmAverage with null read as 0.0. For example, sequence numbers 0 to 12 yield
     * the values at 0, 5 and 10.
     */
    override suspend fun getTripSpeeds(tripId: String): List<Double> {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(TripDetail::class.java)
                .equalTo("tripId", tripId)
                .findAll()
                .filter { tripDetail ->
                    // Only every fifth sample is used.
                    tripDetail.sequenceNumber?.let { tripDetailIndex -> tripDetailIndex.mod(5) == 0 } ?: false
                }.map { it.rpmAverage ?: 0.0 }
        }
    }
}
