/*
 * Declares location tag storage: a nullable lookup by id, save, delete by id, a plain list read
 * and a Flow of lists.
 */
package app.locationtag

import app.location.LocationTagDomain
import kotlinx.coroutines.flow.Flow

interface LocationTagRepository {
    suspend fun findById(locationTagId: String): LocationTagDomain?
    fun getAll(): List<LocationTagDomain>
    suspend fun fetchAll(): Flow<List<LocationTagDomain>>
    suspend fun save(locationTagDomain: LocationTagDomain)
    suspend fun deleteById(locationTagId: String)
}
