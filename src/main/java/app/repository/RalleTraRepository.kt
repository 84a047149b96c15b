package app.repository

import app.domain.model.RalleTra
import kotlinx.coroutines.flow.Flow

interface RalleTraRepository {
    suspend fun getRalleTra(userId: String): RalleTra?
    /**
     * Unlike getRalleTra, this returns a Flow for callers that follow later changes.
     */
    suspend fun observeRalleTra(userId: String): Flow<RalleTra?>
    suspend fun saveRalleTra(ralleTra: RalleTra)
    suspend fun clearRalleTra(userId: String)
}
