/*
 * Backs OperationQueueStatsRepository with the database's scheduled-operation queries, and holds a
 * second implementation of the same interface alongside them.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.operationqueue.OperationQueueStatsRepository

class SqlDelightOperationQueueStatsRepository(
    database: AppDatabase,
    private val realmOperationQueueStatsRepository: OperationQueueStatsRepository
) : OperationQueueStatsRepository {
    private val operationQueries = database.scheduledOperationQueries
}
