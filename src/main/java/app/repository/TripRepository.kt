/*
 * Saves trips and their detail rows, and reads details or speeds back by trip id or by detail ids.
 */
package app.repository

import app.domain.model.TripDetailDomain

interface TripRepository {
    suspend fun saveTrip(tripId: String): Long
    suspend fun getTripDetails(tripId: String): List<TripDetailDomain>
    /**
     * Takes detail ids rather than a trip id and returns the matches as one list.
     */
    suspend fun getTripDetailsByIds(tripDetailId: Array<String>): List<TripDetailDomain>
    suspend fun getTripSpeeds(tripId: String): List<Double>
    suspend fun saveTripDetails(tripDetailDomain: List<TripDetailDomain>)
    suspend fun saveTripDetail(tripDetailDomain: TripDetailDomain)
}
