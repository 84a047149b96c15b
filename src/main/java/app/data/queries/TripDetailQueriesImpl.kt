/*
 * Reads and writes the TripDetail table as TripDetailEntity values through a SQLDelight driver.
 * Each read method returns a Query whose execute() runs the SQL and whose mapper turns each cursor
 * row into a value. insert binds an entity's 22 fields in column order, then notifies every
 * listener list, so any live Query over this table re-runs. The positional indexes used when
 * reading must match both the table's column order and the order insert binds in.
 */
package app.data.queries

import app.data.local.TripDetailEntity
import app.data.local.TripDetailQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import kotlinx.datetime.Instant

/**
 * Runs as a transacter over the same driver that executes every statement here, and reads column
 * adapters and the shared listener lists through database.
 */
internal class TripDetailQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TripDetailQueries {
  /**
   * Each list collects the listeners of live queries of one kind; the Query base class is handed
   * the list in its constructor, and insert notifies all six lists together.
   */
  public val additionalQueries: MutableList<Query<*>> = copyOnWriteList()

  public val selectByIdsQueries: MutableList<Query<*>> = copyOnWriteList()

  public val tripDetailsForTripIdQueries: MutableList<Query<*>> = copyOnWriteList()

  public val countQueries: MutableList<Query<*>> = copyOnWriteList()

  public val selectQueries: MutableList<Query<*>> = copyOnWriteList()

  public val tripChartQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Convenience overload that feeds the column-by-column mapper below straight into a
   * TripDetailEntity constructor, in the same order as the columns.
   */
  override fun selectByIds(id: Collection<String>): Query<TripDetailEntity> = selectByIds(id) {
        id_: String,
        tripId: String,
        co2: Double?,
        distance: Double?,
        feedbackMetric: Long?,
        litres: Double?,
        latitude: Double?,
        longitude: Double?,
        rpm: Double?,
        speed: Double?,
        throttle: Double?,
        timestamp: Instant?,
        xAxisAcceleration: Double?,
        yAxisAcceleration: Double?,
        zAxisGyroscope: Double?,
        tripDetailIndex: Int?,
        massAirFlow: Int?,
        massAirPressure: Int?,
        calculatedEngineLoad: Int?,
        batteryVoltageMillivolts: Double?,
        speedLimit: Int?,
        isPhoneConnected: Boolean?
    ->
    TripDetailEntity(
      id_,
      tripId,
      co2,
      distance,
      feedbackMetric,
      litres,
      latitude,
      longitude,
      rpm,
      speed,
      throttle,
      timestamp,
      xAxisAcceleration,
      yAxisAcceleration,
      zAxisGyroscope,
      tripDetailIndex,
      massAirFlow,
      massAirPressure,
      calculatedEngineLoad,
      batteryVoltageMillivolts,
      speedLimit,
      isPhoneConnected
    )
  }

  /**
   * Delegates to getAllTripDetailsForTripId with a mapper that builds a TripDetailEntity; the
   * lambda's tripId_ is the row's value, not the argument.
   */
  override fun selectByTripId(tripId: String): Query<TripDetailEntity> = getAllTripDetailsForTripId(tripId) { id, tripId_,
      co2, distance, feedbackMetric, litres, latitude, longitude, rpm, speed, throttle, timestamp,
      xAxisAcceleration, yAxisAcceleration, zAxisGyroscope, tripDetailIndex, massAirFlow,
      massAirPressure, calculatedEngineLoad, batteryVoltageMillivolts, speedLimit, isPhoneConnected
      ->
    TripDetailEntity(
      id,
      tripId_,
      co2,
      distance,
      feedbackMetric,
      litres,
      latitude,
      longitude,
      rpm,
      speed,
      throttle,
      timestamp,
      xAxisAcceleration,
      yAxisAcceleration,
      zAxisGyroscope,
      tripDetailIndex,
      massAirFlow,
      massAirPressure,
      calculatedEngineLoad,
      batteryVoltageMillivolts,
      speedLimit,
      isPhoneConnected
    )
  }

  /**
   * Reads columns by position 0 to 21. Columns 0 and 1 must be non-null or the !! throws. Column
   * 11 is stored text decoded by the timestamp adapter, and null stays null. Integer columns are
   * read as Long and narrowed with toInt(). Column 21 becomes true only for 1L, false for any
   * other number, and null stays null.
   */
  public fun <T : Any> getAllTripDetailsForTripId(tripId: String, mapper: (
    id: String,
    tripId: String,
    co2: Double?,
    distance: Double?,
    feedbackMetric: Long?,
    litres: Double?,
    latitude: Double?,
    longitude: Double?,
    rpm: Double?,
    speed: Double?,
    throttle: Double?,
    timestamp: Instant?,
    xAxisAcceleration: Double?,
    yAxisAcceleration: Double?,
    zAxisGyroscope: Double?,
    tripDetailIndex: Int?,
    massAirFlow: Int?,
    massAirPressure: Int?,
    calculatedEngineLoad: Int?,
    batteryVoltageMillivolts: Double?,
    speedLimit: Int?,
    isPhoneConnected: Boolean?,
  ) -> T): Query<T> = TripDetailsForTripIdQuery(tripId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getLong(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getDouble(10),
      cursor.getString(11)?.let { database.tripDetailAdapter.timestampAdapter.decode(it) },
      cursor.getDouble(12),
      cursor.getDouble(13),
      cursor.getDouble(14),
      cursor.getLong(15)?.toInt(),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getDouble(19),
      cursor.getLong(20)?.toInt(),
      cursor.getLong(21)?.let { it == 1L }
    )
  }

  /**
   * Uses the same positional mapping as getAllTripDetailsForTripId; only the query that supplies
   * the cursor differs.
   */
  public fun <T : Any> selectByIds(id: Collection<String>, mapper: (
    id: String,
    tripId: String,
    co2: Double?,
    distance: Double?,
    feedbackMetric: Long?,
    litres: Double?,
    latitude: Double?,
    longitude: Double?,
    rpm: Double?,
    speed: Double?,
    throttle: Double?,
    timestamp: Instant?,
    xAxisAcceleration: Double?,
    yAxisAcceleration: Double?,
    zAxisGyroscope: Double?,
    tripDetailIndex: Int?,
    massAirFlow: Int?,
    massAirPressure: Int?,
    calculatedEngineLoad: Int?,
    batteryVoltageMillivolts: Double?,
    speedLimit: Int?,
    isPhoneConnected: Boolean?,
  ) -> T): Query<T> = SelectByIdsQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getLong(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getDouble(10),
      cursor.getString(11)?.let { database.tripDetailAdapter.timestampAdapter.decode(it) },
      cursor.getDouble(12),
      cursor.getDouble(13),
      cursor.getDouble(14),
      cursor.getLong(15)?.toInt(),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getDouble(19),
      cursor.getLong(20)?.toInt(),
      cursor.getLong(21)?.let { it == 1L }
    )
  }

  /**
   * Each result holds the one selected column, read at index 0, and comes only from the sampled
   * rows that TripChartDataQuery returns.
   */
  override fun <T : Any> selectMapped(tripId: String, mapper: (xAxisAcceleration: Double?) -> T): Query<T> = TripChartDataQuery(tripId) { cursor ->
    mapper(
      cursor.getDouble(0)
    )
  }

  /**
   * COUNT yields one row even when nothing matches, giving 0, so the !! on column 0 does not fail
   * for an unknown trip.
   */
  override fun countByTripId(tripId: String): Query<Long> = TripDetailsCountQuery(tripId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * If a row with the same key already exists, SQLite's INSERT OR IGNORE skips the row without an
   * error, but the notification below still fires.
   */
  override fun insert(TripDetail: TripDetailEntity) {
    // The same identifier is passed to notifyQueries below. Values are bound 1-based in table
    // column order, matching the read indexes plus one.
    driver.execute(1_643_467_631, """INSERT OR IGNORE INTO TripDetail VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 22) {
      bindString(1, TripDetail.id)
      bindString(2, TripDetail.tripId)
      bindDouble(3, TripDetail.co2)
      bindDouble(4, TripDetail.distance)
      bindLong(5, TripDetail.feedbackMetric)
      bindDouble(6, TripDetail.litres)
      bindDouble(7, TripDetail.latitude)
      bindDouble(8, TripDetail.longitude)
      bindDouble(9, TripDetail.rpm)
      bindDouble(10, TripDetail.speed)
      bindDouble(11, TripDetail.throttle)
      // The timestamp is stored as the adapter's encoded string, the inverse of the decode used
      // when reading column 11.
      bindString(12, TripDetail.timestamp?.let { database.tripDetailAdapter.timestampAdapter.encode(it) })
      bindDouble(13, TripDetail.xAxisAcceleration)
      bindDouble(14, TripDetail.yAxisAcceleration)
      bindDouble(15, TripDetail.zAxisGyroscope)
      // Int fields are widened to Long for binding; a null field binds SQL NULL.
      bindLong(16, TripDetail.tripDetailIndex?.toLong())
      bindLong(17, TripDetail.massAirFlow?.toLong())
      bindLong(18, TripDetail.massAirPressure?.toLong())
      bindLong(19, TripDetail.calculatedEngineLoad?.toLong())
      bindDouble(20, TripDetail.batteryVoltageMillivolts)
      bindLong(21, TripDetail.speedLimit?.toLong())
      // Booleans are stored as 0/1 integers.
      bindLong(22, TripDetail.isPhoneConnected?.let { if (it) 1L else 0L })
    }
    // Every query reading the TripDetail table is notified after an insert.
    notifyQueries(1_643_467_631) {
      // The six lists are joined into one list, so a listener in any of them is told to re-query,
      // whatever trip the inserted row belongs to.
      database.tripDetailQueries.selectQueries +
          database.tripDetailQueries.tripDetailsForTripIdQueries +
          database.tripDetailQueries.additionalQueries +
          database.tripDetailQueries.countQueries +
          database.tripDetailQueries.selectByIdsQueries +
          database.tripDetailQueries.tripChartQueries
    }
  }

  /**
   * Declared inner so execute() can reach the outer driver, and so the listener list passed to the
   * base class is this instance's list.
   */
  private inner class TripDetailsForTripIdQuery<out T : Any>(
    public val tripId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(tripDetailsForTripIdQueries, mapper) {
    /**
     * SELECT * relies on the table's column order matching the indexes read in
     * getAllTripDetailsForTripId.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1_221_089_673, """SELECT * FROM TripDetail WHERE tripId = ?""", 1) {
      bindString(1, tripId)
    }

    override fun toString(): String = "TripDetailEntity.sq:getAllTripDetailsForTripId"
  }

  private inner class TripChartDataQuery<out T : Any>(
    public val tripId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(tripChartQueries, mapper) {
    /**
     * Keeps only rows whose tripDetailIndex is a multiple of 5, for example indexes 0, 5 and 10
     * but not 3. A NULL index makes the modulo NULL, so that row is dropped.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1_757_896_013, """SELECT xAxisAcceleration AS Double FROM TripDetail WHERE tripId = ? AND (tripDetailIndex % 5 == 0)""", 1) {
      bindString(1, tripId)
    }

    override fun toString(): String = "TripDetailEntity.sq:getTripChartData"
  }

  private inner class TripDetailsCountQuery<out T : Any>(
    public val tripId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(countQueries, mapper) {
    /**
     * COUNT(id) counts only rows whose id is not NULL.
     */
    override fun execute(): SqlCursor = driver.executeQuery(717_400_577, """SELECT COUNT(id) FROM TripDetail WHERE tripId = ?""", 1) {
      bindString(1, tripId)
    }

    override fun toString(): String = "TripDetailEntity.sq:getTripDetailsCountForTripId"
  }

  private inner class SelectByIdsQuery<out T : Any>(
    public val id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByIdsQueries, mapper) {
    override fun execute(): SqlCursor {
      // Builds one placeholder per id, so three ids give a list such as (?, ?, ?) for the IN
      // clause.
      val idIndexes = createArguments(count = id.size)
      // The identifier is null because the SQL text changes with the number of ids, so one fixed
      // statement key cannot stand for every size. A duplicated id still matches its row only once
      // under IN.
      return driver.executeQuery(null, """SELECT * FROM TripDetail WHERE id IN $idIndexes""", id.size) {
              // Binds each id at its 1-based position, in the order the collection iterates, to
              // fill the placeholders built above.
              id.forEachIndexed { index, id_ ->
        bindString(index + 1, id_)
      }
      }
    }

    /**
     * Names the labelled statement this query runs; the other query classes return a label the
     * same way.
     */
    override fun toString(): String = "TripDetailEntity.sq:selectByMultipleIds"
  }
}
