/*
 * Records that a sync happened and streams the time of the last one.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface SyncTimeRepositoryContract {
    suspend fun markSynced()
    fun observeLastSync(): Flow<Instant>
}
