/*
 * Row of trip chart data keyed by tripId: a map path and three numeric series. Each series is
 * stored as one string column through its adapter in the nested Adapter.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.TripMapPointEntity

data class IxdaVexEntity(
    val tripId: String,
    val map: List<TripMapPointEntity>,
    val braking: List<Double>,
    val speed: List<Double>,
    val economy: List<Double>,
) {
    /**
     * trimMargin strips everything up to and including each line's leading '|', so the output
     * starts at "IxdaVexEntity [".
     */
    override fun toString(): String {
        return """
  |IxdaVexEntity [
  |  tripId: $tripId
  |  map: $map
  |  braking: $braking
  |  speed: $speed
  |  economy: $economy
  |]
  """.trimMargin()
    }

    /**
     * SQLite has no list type, so each of the four lists is converted to and from a String by its
     * ColumnAdapter.
     */
    class Adapter(
        val mapAdapter: com.squareup.sqldelight.ColumnAdapter<List<TripMapPointEntity>, String>,
        val brakingAdapter: com.squareup.sqldelight.ColumnAdapter<List<Double>, String>,
        val speedAdapter: com.squareup.sqldelight.ColumnAdapter<List<Double>, String>,
        val economyAdapter: com.squareup.sqldelight.ColumnAdapter<List<Double>, String>,
    ) {
        /* Each column's adapter, under the column's name as the queries use it. */
        val map get() = mapAdapter
        val braking get() = brakingAdapter
        val speed get() = speedAdapter
        val economy get() = economyAdapter
    }
}
