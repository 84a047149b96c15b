/*
 * Exposes the scheduled-operation query lists from the database's ScheduledOperationQueriesImpl
 * under this class, forwarding each read instead of keeping its own copies. It also inherits
 * TransacterImpl over the same driver the database was built with.
 */
package app.data.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class DatabaseQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver) {
  private val trackedQueries: List<Query<*>> = copyOnWriteList()

  private val watchedQueries: List<Query<*>> = copyOnWriteList()

  /*
   * The live queries of the scheduled operations (ScheduledOperationEntity.sq), which every write
   * to that table re-runs.
   */
  internal val insertQueries: MutableList<Query<*>>
    get() = database.scheduledOperationQueries.insertQueries
  /**
   * Like the other getters here, this reads through database on every call and holds no reference
   * of its own.
   */
  internal val updateQueries: MutableList<Query<*>>
    get() = database.scheduledOperationQueries.updateQueries
  internal val nextQueries: MutableList<Query<*>>
    get() = database.scheduledOperationQueries.nextQueries
  internal val deleteQueries: MutableList<Query<*>>
    get() = database.scheduledOperationQueries.deleteQueries
  internal val byTypeAndStateQueries: MutableList<Query<*>>
    get() = database.scheduledOperationQueries.byTypeAndStateQueries
  internal val selectAllQueries: MutableList<Query<*>>
    get() = database.scheduledOperationQueries.selectAllQueries
}
