/*
 * Reads and writes TagEntity rows through a SqlDriver, mapping each row to a TagEntity or to any
 * type a caller's mapper builds. Each select method wraps a lazy driver query in one of three
 * inner Query classes, and each class registers in its own listener list. Insert and delete run a
 * statement and then notify all three lists, so any observed query re-runs. Type and timestamp
 * columns pass through database.tagAdapter, encoded to strings on write and decoded on read.
 */
package app.data.queries

import app.data.local.TagEntity
import app.data.local.TagQueries
import co.miteno.data.sqldelight.entity.TagTypeEntity
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class TagQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TagQueries {
  /**
   * The Query base class adds an instance here when it gains its first listener and removes it
   * when it loses its last. The copy-on-write list lets a notification loop over the list while
   * listeners change.
   */
  internal val byIdQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val byNameQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Binds the argument to the id column, then notifies the readers of all three lists.
   */
  public override fun deleteByUserId(id: String) {
    driver.execute(65_037_853, """DELETE FROM TagEntity WHERE id = ?""", 1) {
          bindString(1, id)
        }
    // Re-run every query that reads TagEntity.
    notifyQueries(65_037_853, {database.tagQueries.getAllQueries +
        database.tagQueries.byNameQueries + database.tagQueries.byIdQueries})
  }

  /**
   * The default mapper copies the six decoded columns into a TagEntity in order.
   */
  public override fun selectByUserId(userId: String): Query<TagEntity> = selectByUserId(userId) {
      id, userId_, name, type, createdAt, updatedAt ->
    TagEntity(
      id,
      userId_,
      name,
      type,
      createdAt,
      updatedAt
    )
  }

  /**
   * Columns are read by position 0 to 5 from SELECT *, so the table's column order must match the
   * mapper's parameter order. A null in any column throws at its !! before the mapper runs.
   */
  public fun <T : Any> selectByUserId(userId: String, mapper: (
      id: String,
      userId: String,
      name: String,
      type: TagTypeEntity,
      createdAt: Instant,
      updatedAt: Instant,
  ) -> T): Query<T> = GetAllQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.tagAdapter.typeAdapter.decode(cursor.getString(3)!!),
      database.tagAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      database.tagAdapter.updatedAtAdapter.decode(cursor.getString(5)!!)
    )
  }

  public override fun selectById(userId: String, id: String): Query<TagEntity> = selectById(userId,
      id) { id_, userId_, name, type, createdAt, updatedAt ->
    TagEntity(
      id_,
      userId_,
      name,
      type,
      createdAt,
      updatedAt
    )
  }

  /**
   * Both userId and id are bound, so a row with a matching id but a different userId returns no
   * result.
   */
  public fun <T : Any> selectById(
    userId: String,
    id: String,
    mapper: (
      id: String,
      userId: String,
      name: String,
      type: TagTypeEntity,
      createdAt: Instant,
      updatedAt: Instant,
    ) -> T,
  ): Query<T> = GetByIdQuery(userId, id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.tagAdapter.typeAdapter.decode(cursor.getString(3)!!),
      database.tagAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      database.tagAdapter.updatedAtAdapter.decode(cursor.getString(5)!!)
    )
  }

  public override fun selectByName(userId: String, name: String): Query<TagEntity> =
      selectByName(userId, name) { id, userId_, name_, type, createdAt, updatedAt ->
    TagEntity(
      id,
      userId_,
      name_,
      type,
      createdAt,
      updatedAt
    )
  }

  /**
   * Matches on userId and name together, with the same positional decoding as selectById.
   */
  public fun <T : Any> selectByName(
    userId: String,
    name: String,
    mapper: (
      id: String,
      userId: String,
      name: String,
      type: TagTypeEntity,
      createdAt: Instant,
      updatedAt: Instant,
    ) -> T,
  ): Query<T> = GetByNameQuery(userId, name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.tagAdapter.typeAdapter.decode(cursor.getString(3)!!),
      database.tagAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      database.tagAdapter.updatedAtAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Values are bound in the same positional order the selects read back. With INSERT OR REPLACE, a
   * row that conflicts on a unique or primary key is overwritten instead of failing.
   */
  public override fun insert(tagEntity: TagEntity) {
    driver.execute(562_100_641, """INSERT OR REPLACE INTO TagEntity VALUES (?, ?, ?, ?, ?, ?)""",
        6) {
          bindString(1, tagEntity.id)
          bindString(2, tagEntity.userId)
          bindString(3, tagEntity.name)
          bindString(4, database.tagAdapter.typeAdapter.encode(tagEntity.type))
          bindString(5, database.tagAdapter.createdAtAdapter.encode(tagEntity.createdAt))
          bindString(6, database.tagAdapter.updatedAtAdapter.encode(tagEntity.updatedAt))
        }
    // Re-run every query that reads TagEntity.
    notifyQueries(562_100_641, {database.tagQueries.getAllQueries +
        database.tagQueries.byNameQueries + database.tagQueries.byIdQueries})
  }

  /**
   * Backs selectByUserId. Each execute call runs the SELECT again, so a notified listener sees
   * fresh rows.
   */
  private inner class GetAllQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getAllQueries, mapper) {
    public override fun execute(): SqlCursor =
        driver.executeQuery(151_128_797, """SELECT * FROM TagEntity WHERE userId = ?""", 1) {
          bindString(1, userId)
        }

    public override fun toString(): String = "TagEntity.sq:getAll"
  }

  private inner class GetByIdQuery<out T : Any>(
    public val userId: String,
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byIdQueries, mapper) {
    /**
     * Parameter 1 is the userId and parameter 2 is the id, matching the order of the placeholders.
     */
    public override fun execute(): SqlCursor =
        driver.executeQuery(1_890_505_764, """SELECT * FROM TagEntity WHERE userId = ? AND id = ?""",
            2) {
          bindString(1, userId)
          bindString(2, id)
        }

    public override fun toString(): String = "TagEntity.sq:get"
  }

  private inner class GetByNameQuery<out T : Any>(
    public val userId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byNameQueries, mapper) {
    /**
     * Both values are compared with plain equality in SQL.
     */
    public override fun execute(): SqlCursor =
        driver.executeQuery(1_192_103_110, """SELECT * FROM TagEntity WHERE userId = ? AND name = ?""",
            2) {
          bindString(1, userId)
          bindString(2, name)
        }

    public override fun toString(): String = "TagEntity.sq:getByName"
  }
}
