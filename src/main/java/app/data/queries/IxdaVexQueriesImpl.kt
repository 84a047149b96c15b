/*
 * Reads and writes one row per trip id in the IxdaVexEntity table, with four list columns stored
 * as encoded strings through the database's adapter. Reads are live Query objects that register in
 * one of the listener lists below. `saveIxdaVex` upserts a row and then tells the listener lists
 * it names to re-run. A list column read from a row comes back through the same adapter that
 * encoded it on write.
 */
package app.data.queries

import app.data.local.IxdaVexEntity
import app.data.local.IxdaVexQueries
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import co.miteno.data.sqldelight.entity.TripMapPointEntity
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl

/**
 * Queries for IxdaVexEntity. Each listener list holds the live queries that must re-run
 * after a write touching this table.
 */
internal class IxdaVexQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver,
) : TransacterImpl(driver), IxdaVexQueries {
    /**
     * Reads cursor columns 0 to 4 in table order, asserts each is non-null, decodes the four list
     * columns, then passes the values to the caller's mapper, so the mapper can build any result
     * type.
     */
    fun <T : Any> selectTripIdMapped(tripId: String, mapper: (
        tripId: String,
        map: List<TripMapPointEntity>,
        braking: List<Double>,
        speed: List<Double>,
        economy: List<Double>,
    ) -> T): Query<T> = SelectByTripIdQuery(tripId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            database.ixdaVexAdapter.map.decode(cursor.getString(1)!!),
            database.ixdaVexAdapter.braking.decode(cursor.getString(2)!!),
            database.ixdaVexAdapter.speed.decode(cursor.getString(3)!!),
            database.ixdaVexAdapter.economy.decode(cursor.getString(4)!!)
        )
    }

    /**
     * Builds the table's entity with the mapped overload, passing the decoded columns in the same
     * order they were read.
     */
    override fun selectByTripId(tripId: String): Query<IxdaVexEntity> = selectTripIdMapped(tripId) { tripId_, map, braking, speed, economy ->
        app.data.local.IxdaVexEntity(
            tripId_,
            map,
            braking,
            speed,
            economy
        )
    }

    override fun saveIxdaVex(ixdaVexEntity: IxdaVexEntity) {
        // The upsert means a second save with the same trip id replaces the stored row instead of
        // failing, assuming tripId is the table's key.
        driver.execute(-1586996986, """INSERT OR REPLACE INTO IxdaVexEntity VALUES (?, ?, ?, ?, ?)""", 5) {
            bindString(1, ixdaVexEntity.tripId)
            bindString(2, database.ixdaVexAdapter.map.encode(ixdaVexEntity.map))
            bindString(3, database.ixdaVexAdapter.braking.encode(ixdaVexEntity.braking))
            bindString(4, database.ixdaVexAdapter.speed.encode(ixdaVexEntity.speed))
            bindString(5, database.ixdaVexAdapter.economy.encode(ixdaVexEntity.economy))
        }
        // Each listed query re-runs after the write, so a live select or count for the trip sees
        // the new row. The identifier passed here is the one used for the statement above.
        notifyQueries(-1586996986) { database.ixdaVexQueries.existsQueries + database.ixdaVexQueries.mapsQueries +
                database.ixdaVexQueries.selectByTripIdQueries }
    }

    /**
     * The SQL selects the constant 1 with LIMIT 1, so the result holds at most one row, valued 1,
     * when the trip has a row.
     */
    override fun countByTripId(tripId: String): Query<Long> = ExistsQuery(tripId) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Copy-on-write lets listeners be added or removed while a notification is walking the list.
     */
    internal val selectByTripIdQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val mapsQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val existsQueries: MutableList<Query<*>> = copyOnWriteList()

    private inner class SelectByTripIdQuery<out T : Any>(
        val tripId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(selectByTripIdQueries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(1177418176, """SELECT * FROM IxdaVexEntity WHERE tripId = ?""", 1) {
            bindString(1, tripId)
        }

        override fun toString(): String = "IxdaVexEntity.sq:selectByTripId"
    }

    private inner class ExistsQuery<out T : Any>(
        val tripId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(existsQueries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-1692562775, """SELECT 1 FROM IxdaVexEntity WHERE tripId = ? LIMIT 1""", 1) {
            bindString(1, tripId)
        }

        override fun toString(): String = "IxdaVexEntity.sq:exists"
    }
}
