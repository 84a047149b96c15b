package app.data.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * AppDatabase builds this with itself and its own driver.
 */
internal class DatabaseQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver) {
  private val trackedQueries: List<Query<*>> = copyOnWriteList()

  private val watchedQueries: List<Query<*>> = copyOnWriteList()
}
