/*
 * Runs the SQL for the ScheduledOperationEntity table through a SqlDriver and turns result rows
 * into ScheduledOperationEntity values. Two read queries exist: one returns a single row with a
 * given type and state, and the other returns the single next row in a state whose executeAfter
 * time has come. Every column goes through an adapter on database.scheduledOperationAdapter.
 * Values are encoded to strings when bound and decoded when read, always in the same column order,
 * 0 to 10. Each write runs its statement and then calls notifyQueries with six listener lists, so
 * that live queries registered in those lists are told to re-run.
 */
package app.data.queries

import app.data.local.ScheduledOperationEntity
import app.operationqueue.ScheduledOperationMetadata.State
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * Implements the app's ScheduledOperationQueries interface and extends TransacterImpl, which
 * supplies the notifyQueries used after each write.
 */
internal class ScheduledOperationQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver,
) : TransacterImpl(driver),
    app.data.local.ScheduledOperationQueries {
  /**
   * Each Query built here adds itself to the list passed to its constructor: NextQuery uses
   * nextQueries and GetByTypeAndStateQuery uses byTypeAndStateQueries. No shown query registers in
   * the other lists; writes only read them.
   */
  public val nextQueries: MutableList<Query<*>> = copyOnWriteList()

  public val deleteQueries: MutableList<Query<*>> = copyOnWriteList()

  public val byTypeAndStateQueries: MutableList<Query<*>> = copyOnWriteList()

  public val insertQueries: MutableList<Query<*>> = copyOnWriteList()

  public val selectAllQueries: MutableList<Query<*>> = copyOnWriteList()

  public val updateQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper receives columns by index in table order. Only recordId (index 2) may be null.
   * Every other column is unwrapped with !!, so a NULL in one of them throws a
   * NullPointerException while the row is mapped.
   */
  public fun <T : Any> createByTypeAndStateQuery(
    operationType: ScheduledOperationType,
    state: State,
    mapper: (
      id: String,
      userId: String,
      recordId: String?,
      operationType: ScheduledOperationType,
      state: State,
      priority: Long,
      attempts: Long,
      addedAt: Instant,
      modifiedAt: Instant,
      executeAfter: Instant,
      metadata: ScheduledOperationMetadataEntity,
    ) -> T,
  ): Query<T> = GetByTypeAndStateQuery(operationType, state) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      database.scheduledOperationAdapter.operationTypeAdapter.decode(cursor.getString(3)!!),
      database.scheduledOperationAdapter.stateAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      database.scheduledOperationAdapter.addedAtAdapter.decode(cursor.getString(7)!!),
      database.scheduledOperationAdapter.modifiedAtAdapter.decode(cursor.getString(8)!!),
      database.scheduledOperationAdapter.executeAfterAdapter.decode(cursor.getString(9)!!),
      database.scheduledOperationAdapter.metadataAdapter.decode(cursor.getString(10)!!),
    )
  }

  /**
   * Passes the decoded columns straight into the entity constructor. The trailing underscores keep
   * the lambda parameters from shadowing the function's own operationType and state.
   */
  override fun selectByOperationTypeAndState(operationType: ScheduledOperationType, state: State):
      Query<ScheduledOperationEntity> = createByTypeAndStateQuery(operationType, state) { id,
      userId, recordId, operationType_, state_, priority, attempts, addedAt, modifiedAt,
      executeAfter, metadata ->
    ScheduledOperationEntity(
      id,
      userId,
      recordId,
      operationType_,
      state_,
      priority,
      attempts,
      addedAt,
      modifiedAt,
      executeAfter,
      metadata,
    )
  }

  /**
   * Uses the same column layout and decoding as createByTypeAndStateQuery; only the SQL and the
   * bound arguments differ.
   */
  public fun <T : Any> createNextQuery(
    state: State,
    executeAfter: Instant,
    mapper: (
      id: String,
      userId: String,
      recordId: String?,
      operationType: ScheduledOperationType,
      state: State,
      priority: Long,
      attempts: Long,
      addedAt: Instant,
      modifiedAt: Instant,
      executeAfter: Instant,
      metadata: ScheduledOperationMetadataEntity,
    ) -> T,
  ): Query<T> = NextQuery(state, executeAfter) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      database.scheduledOperationAdapter.operationTypeAdapter.decode(cursor.getString(3)!!),
      database.scheduledOperationAdapter.stateAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      database.scheduledOperationAdapter.addedAtAdapter.decode(cursor.getString(7)!!),
      database.scheduledOperationAdapter.modifiedAtAdapter.decode(cursor.getString(8)!!),
      database.scheduledOperationAdapter.executeAfterAdapter.decode(cursor.getString(9)!!),
      database.scheduledOperationAdapter.metadataAdapter.decode(cursor.getString(10)!!),
    )
  }

  override fun selectByStateAndExecuteAfter(state: State, executeAfter: Instant):
      Query<ScheduledOperationEntity> = createNextQuery(state, executeAfter) { id, userId, recordId,
      operationType, state_, priority, attempts, addedAt, modifiedAt, executeAfter_, metadata ->
    ScheduledOperationEntity(
      id,
      userId,
      recordId,
      operationType,
      state_,
      priority,
      attempts,
      addedAt,
      modifiedAt,
      executeAfter_,
      metadata,
    )
  }

  /**
   * With recordId = null the SQL becomes "WHERE recordId IS ?" with NULL bound, which matches rows
   * whose recordId is NULL. In SQL, "= NULL" never matches, so that form would delete nothing. The
   * identifier is null, so the driver gets no key under which to reuse the prepared statement.
   */
  override fun deleteByRecordId(recordId: String?) {
    // A null recordId has to be matched with IS, not =
    driver.execute(
      identifier = null,
      sql = "DELETE FROM ScheduledOperationEntity WHERE recordId ${ if (recordId == null) "IS" else "=" } ?",
      parameters = 1,
    ) {
      bindString(1, recordId)
    }
    // Runs after the delete, so every query in these lists re-runs against the changed table. The
    // lists are taken from database.databaseQueries.
    notifyQueries(1701738034) {
        database.databaseQueries.insertQueries +
        database.databaseQueries.updateQueries +
        database.databaseQueries.nextQueries +
        database.databaseQueries.deleteQueries +
        database.databaseQueries.byTypeAndStateQueries +
        database.databaseQueries.selectAllQueries
    }
  }

  /**
   * Despite its name, this deletes the row whose id column equals the argument.
   */
  override fun deleteByUserId(id: String) {
    driver.execute(identifier = 312988175,
        sql = "DELETE FROM ScheduledOperationEntity WHERE id = ?", parameters = 1) {
          bindString(1, id)
        }
    // Notifies the same six lists as the other writes.
    notifyQueries(312988175) { 
      database.databaseQueries.insertQueries +
          database.databaseQueries.updateQueries +
          database.databaseQueries.nextQueries +
          database.databaseQueries.deleteQueries +
          database.databaseQueries.byTypeAndStateQueries +
          database.databaseQueries.selectAllQueries
    }
  }

  override fun insert(entity: ScheduledOperationEntity) {
    // VALUES has no column list, so the eleven bindings must follow the table's column order. This
    // is the same order the read mappers decode, at indexes 0 to 10. Under OR REPLACE, a row that
    // conflicts on a unique key is replaced instead of making the insert fail.
    driver.execute(810050963, """INSERT OR REPLACE INTO ScheduledOperationEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        parameters = 11) {
          bindString(1, entity.id)
          bindString(2, entity.userId)
          bindString(3, entity.recordId)
          // Enums, instants and metadata are stored as adapter-encoded strings, which the decode
          // calls in the query factories reverse.
          bindString(4,
              database.scheduledOperationAdapter.operationTypeAdapter.encode(entity.operationType))
          bindString(5, database.scheduledOperationAdapter.stateAdapter.encode(entity.state))
          bindLong(6, entity.priority)
          bindLong(7, entity.attempts)
          bindString(8,
              database.scheduledOperationAdapter.addedAtAdapter.encode(entity.addedAt))
          bindString(9,
              database.scheduledOperationAdapter.modifiedAtAdapter.encode(entity.modifiedAt))
          bindString(10,
              database.scheduledOperationAdapter.executeAfterAdapter.encode(entity.executeAfter))
          bindString(11,
              database.scheduledOperationAdapter.metadataAdapter.encode(entity.metadata))
    }
    notifyQueries(810050963) {
        database.databaseQueries.insertQueries +
        database.databaseQueries.updateQueries +
        database.databaseQueries.nextQueries +
        database.databaseQueries.deleteQueries +
        database.databaseQueries.byTypeAndStateQueries +
        database.databaseQueries.selectAllQueries
    }
  }

  /**
   * LIMIT 1 returns at most one row. The query has no ORDER BY, so when several rows share the
   * type and state, the SQL does not fix which one comes back.
   */
  private inner class GetByTypeAndStateQuery<out T : Any>(
    public val operationType: ScheduledOperationType,
    public val state: State,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byTypeAndStateQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 1259549277,
        sql = "SELECT * FROM ScheduledOperationEntity WHERE operationType = ? AND state = ? LIMIT 1",
        parameters = 2, binders = {
          bindString(1,
              database.scheduledOperationAdapter.operationTypeAdapter.encode(operationType))
          bindString(2, database.scheduledOperationAdapter.stateAdapter.encode(state))
        })

    override fun toString(): String = "ScheduledOperationEntity.sq:getByTypeAndState"
  }

  private inner class NextQuery<out T : Any>(
    public val state: State,
    public val executeAfter: Instant,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(nextQueries, mapper) {
    /**
     * Keeps rows in the given state that are due, meaning their executeAfter is at or before the
     * bound instant. The lowest priority number comes first, and ties go to the earliest
     * modifiedAt. For example, two due rows with priority 1 and priority 0 yield the priority 0
     * row. Both the <= test and the modifiedAt ordering compare encoded text, so the time order
     * depends on how the adapters encode instants.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = -513068155,
        sql = """
    |SELECT * FROM ScheduledOperationEntity
    |WHERE state = ? AND executeAfter <= ?
    |ORDER BY priority ASC, modifiedAt ASC
    |LIMIT 1
    """.trimMargin(), parameters = 2, binders = {
          bindString(1, database.scheduledOperationAdapter.stateAdapter.encode(state))
          bindString(2,
              database.scheduledOperationAdapter.executeAfterAdapter.encode(executeAfter))
        })

    override fun toString(): String = "ScheduledOperationEntity.sq:getNext"
  }
}
