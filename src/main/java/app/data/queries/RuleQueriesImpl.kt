/*
 * Stores and reads per-user rule rows in an SQLite table through a SqlDriver, converting each row
 * to and from typed values. The read methods return Query objects whose execute runs the SQL again
 * each time and whose mapper turns cursor columns into values. Timestamps and filter/action lists
 * are stored as strings through the adapters from database.getRuleAdapter(), and isActive is
 * stored as 1 or 0. Each write runs its statement and then notifies all three query lists, so live
 * reads of count, getAll and get all re-run.
 */
package app.data.queries

import app.data.local.RuleEntity
import app.data.local.RuleQueries
import co.miteno.data.sqldelight.entity.rulesBasedTagging.ActionEntity
import co.miteno.data.sqldelight.entity.rulesBasedTagging.FilterEntity
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class RuleQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver,
) : TransacterImpl(driver), RuleQueries {
    /**
     * Each list collects the live queries of one kind, so the notifyQueries calls after a write re-run
     * every query that reads RuleEntity.
     */
    internal val countQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val getAllQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val getQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * COUNT(*) always returns exactly one non-null row, so the !! holds, and a user with no rules
     * gets 0.
     */
    override fun countRules(userId: String): Query<Long> = CountQuery(userId) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Passes the RuleEntity constructor as the mapper, so each matching row becomes one
     * RuleEntity.
     */
    override fun selectByUserId(userId: String): Query<RuleEntity> = getAll(userId) { id, userId_, name, createdAt, updatedAt, isActive, filters, actions ->
        RuleEntity(
            id,
            userId_,
            name,
            createdAt,
            updatedAt,
            isActive,
            filters,
            actions
        )
    }

    /**
     * The query filters on both userId and id, so a rule with a matching id but a different owner
     * is not returned; no match gives an empty result.
     */
    override fun selectById(userId: String, id: String): Query<RuleEntity> = get(userId, id) { id_, userId_, name, createdAt, updatedAt, isActive, filters, actions ->
        RuleEntity(
            id_,
            userId_,
            name,
            createdAt,
            updatedAt,
            isActive,
            filters,
            actions
        )
    }

    /**
     * With OR REPLACE, a row that conflicts on a unique key is replaced instead of failing. The
     * eight values are bound by position, so they must follow the table's column order: id,
     * userId, name, createdAt, updatedAt, isActive, filters, actions.
     */
    override fun insert(RuleEntity: RuleEntity) {
        driver.execute(
            1746884885,
            """INSERT OR REPLACE INTO RuleEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?)""",
            8
        ) {
            bindString(1, RuleEntity.id)
            bindString(2, RuleEntity.userId)
            bindString(3, RuleEntity.name)
            bindString(4, database.getRuleAdapter().createdAtAdapter.encode(RuleEntity.createdAt))
            bindString(5, database.getRuleAdapter().updatedAtAdapter.encode(RuleEntity.updatedAt))
            // Reads compare against 1L, so only 1 reads back as true; any other stored value reads
            // as false.
            bindLong(6, if (RuleEntity.isActive) 1L else 0L)
            bindString(7, database.getRuleAdapter().filtersAdapter.encode(RuleEntity.filters))
            bindString(8, database.getRuleAdapter().actionsAdapter.encode(RuleEntity.actions))
        }
        // Re-run every query that reads RuleEntity
        notifyQueries(1746884885) {
            // The three lists are read at notify time, so queries created after construction are
            // included. Every kind is notified, even ones whose result could not change.
            database.getRuleQueries().getAllQueries +
                database.getRuleQueries().countQueries +
                database.getRuleQueries().getQueries
        }
    }

    /**
     * Both keys must match, so a call with the wrong userId deletes nothing. The queries are still
     * notified after such a call.
     */
    override fun delete(userId: String, id: String) {
        driver.execute(
            1249822097,
            """DELETE FROM RuleEntity WHERE userId = ? AND id = ?""",
            2
        ) {
            bindString(1, userId)
            bindString(2, id)
        }
        notifyQueries(1249822097) {
            database.getRuleQueries().getAllQueries +
                database.getRuleQueries().countQueries +
                database.getRuleQueries().getQueries
        }
    }

    /**
     * Hands countQueries to the Query base, which is how a later notifyQueries reaches this query.
     */
    private inner class CountQuery<out T : Any>(
        private val userId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(countQueries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(
            1563720809,
            """SELECT COUNT(*) FROM RuleEntity WHERE userId = ?""",
            1
        ) {
            bindString(1, userId)
        }

        override fun toString(): String = "RuleEntity.sq:count"
    }

    private inner class GetAllQuery<out T : Any>(
        private val userId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getAllQueries, mapper) {
        /**
         * Reruns the SELECT on each execute, so results reflect the table at that moment rather
         * than at creation.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            1335913041,
            """SELECT * FROM RuleEntity WHERE userId = ?""",
            1
        ) {
            bindString(1, userId)
        }

        override fun toString(): String = "RuleEntity.sq:getAll"
    }

    private inner class GetQuery<out T : Any>(
        private val userId: String,
        private val id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getQueries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(
            1941293360,
            """SELECT * FROM RuleEntity WHERE userId = ? AND id = ?""",
            2
        ) {
            bindString(1, userId)
            bindString(2, id)
        }

        override fun toString(): String = "RuleEntity.sq:get"
    }

    /**
     * Column indexes 0 to 7 must match the order used by insert. Every column is read with !!, so
     * a NULL in any column throws when the row is mapped. For example, the createdAt text at index
     * 3 is decoded back to an Instant.
     */
    fun <T : Any> getAll(
        userId: String,
        mapper: (
            id: String,
            userId: String,
            name: String,
            createdAt: kotlinx.datetime.Instant,
            updatedAt: kotlinx.datetime.Instant,
            isActive: Boolean,
            filters: List<FilterEntity>,
            actions: List<ActionEntity>,
        ) -> T,
    ): Query<T> = GetAllQuery(userId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            database.getRuleAdapter().createdAtAdapter.decode(cursor.getString(3)!!),
            database.getRuleAdapter().updatedAtAdapter.decode(cursor.getString(4)!!),
            cursor.getLong(5)!! == 1L,
            database.getRuleAdapter().filtersAdapter.decode(cursor.getString(6)!!),
            database.getRuleAdapter().actionsAdapter.decode(cursor.getString(7)!!)
        )
    }

    /**
     * Maps columns exactly as getAll does, but through GetQuery, so only the row with this userId
     * and id is read.
     */
    fun <T : Any> get(
        userId: String,
        id: String,
        mapper: (
            id: String,
            userId: String,
            name: String,
            createdAt: kotlinx.datetime.Instant,
            updatedAt: kotlinx.datetime.Instant,
            isActive: Boolean,
            filters: List<FilterEntity>,
            actions: List<ActionEntity>,
        ) -> T,
    ): Query<T> = GetQuery(userId, id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            database.getRuleAdapter().createdAtAdapter.decode(cursor.getString(3)!!),
            database.getRuleAdapter().updatedAtAdapter.decode(cursor.getString(4)!!),
            cursor.getLong(5)!! == 1L,
            database.getRuleAdapter().filtersAdapter.decode(cursor.getString(6)!!),
            database.getRuleAdapter().actionsAdapter.decode(cursor.getString(7)!!)
        )
    }
}
