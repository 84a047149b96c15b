package app.data.local

import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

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
