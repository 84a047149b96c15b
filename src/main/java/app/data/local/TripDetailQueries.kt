package app.data.local

import zu.c_2
import zu.e_2

interface TripDetailQueries : e_2 {
	fun selectByIds(id: Collection<String>): c_2<TripDetailEntity>

	fun selectByTripId(tripId: String): c_2<TripDetailEntity>

	/**
	 * mapper receives one nullable Double per row, so it must handle null.
	 */
	fun <T : Any> selectMapped(
		tripId: String,
		mapper: (Double?) -> T
	): c_2<T>

	fun countByTripId(tripId: String): c_2<Long>

	fun insert(entity: TripDetailEntity)
}
