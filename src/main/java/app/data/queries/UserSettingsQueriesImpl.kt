package app.data.queries

import app.data.local.UserSettingsEntity
import app.data.local.UserSettingsRepository
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The queries of the UserSettingsEntity table: a user's settings row, and saving it, which
 * replaces the user's row. The settings and the edit time go through the database's settings
 * adapter.
 */
internal class UserSettingsQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), UserSettingsRepository {
  /**
   * The live queries of this table, which saveUserSettings re-runs.
   */
  internal val byUserIdQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun observeUserSettings(userId: String): Query<UserSettingsEntity> = ByUserIdQuery(userId) { cursor ->
    UserSettingsEntity(
      userId = cursor.getString(0)!!,
      settings = database.UserSettingsEntityAdapter.settingsAdapter.decode(cursor.getString(1)!!),
      editedAt = cursor.getString(2)?.let { database.UserSettingsEntityAdapter.editedAtAdapter.decode(it) },
    )
  }

  override fun saveUserSettings(settings: UserSettingsEntity) {
    driver.execute(1_622_086_211, """INSERT OR REPLACE INTO UserSettingsEntity VALUES (?, ?, ?)""", 3) {
      bindString(1, settings.userId)
      bindString(2, database.UserSettingsEntityAdapter.settingsAdapter.encode(settings.settings))
      bindString(3, settings.editedAt?.let { database.UserSettingsEntityAdapter.editedAtAdapter.encode(it) })
    }
    notifyQueries(1_622_086_211) { database.userSettingsQueries.byUserIdQueries }
  }

  private inner class ByUserIdQuery<out T : Any>(
    val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byUserIdQueries, mapper) {
    override fun execute(): SqlCursor =
        driver.executeQuery(-903_227_114, """SELECT * FROM UserSettingsEntity WHERE userId = ?""", 1) {
          bindString(1, userId)
        }

    override fun toString(): String = "UserSettingsEntity.sq:observeUserSettings"
  }
}
