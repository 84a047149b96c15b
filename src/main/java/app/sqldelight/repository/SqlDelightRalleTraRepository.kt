/*
 * Stores and reads one RalleTra record per user id, mapping between the stored row and the domain
 * model with toTripEntity and toTrip. Reads happen either once or as a flow that re-emits whenever
 * the table changes.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.mapper.toTrip
import app.data.mapper.toTripEntity
import app.domain.model.RalleTra
import app.repository.RalleTraRepository
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SqlDelightRalleTraRepository(
    private val database: AppDatabase
) : RalleTraRepository {

    /**
     * executeAsOneOrNull gives null when the user has no row, and throws if the query yields more
     * than one row.
     */
    override suspend fun getRalleTra(userId: String): RalleTra? {
        return database.ralleTraQueries
            .selectByUserId(userId)
            .executeAsOneOrNull()
            ?.toTrip()
    }

    override suspend fun clearRalleTra(userId: String) {
        database.ralleTraQueries.deleteRalleTra(userId)
    }

    /**
     * Re-runs selectByUserId on each change notification for the query. While no row exists for
     * the user, it emits null rather than failing.
     */
    override suspend fun observeRalleTra(userId: String): Flow<RalleTra?> {
        return database.ralleTraQueries
            .selectByUserId(userId)
            .asFlow()
            .mapToOneOrNull()
            .map { it?.toTrip() }
    }

    override suspend fun saveRalleTra(ralleTra: RalleTra) {
        database.ralleTraQueries.insertRalleTra(
            ralleTra.toTripEntity()
        )
    }

}
