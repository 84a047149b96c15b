/*
 * Reads trip samples by ids or tripId, counts them per trip, and inserts them. selectMapped passes
 * a nullable Double from each row through the caller's mapper.
 */
package app.data.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TripDetailQueries : Transacter {
	fun selectByIds(id: Collection<String>): Query<TripDetailEntity>

	fun selectByTripId(tripId: String): Query<TripDetailEntity>

	fun <T : Any> selectMapped(
		tripId: String,
		mapper: (Double?) -> T
	): Query<T>

	fun countByTripId(tripId: String): Query<Long>

	fun insert(entity: TripDetailEntity)
}
