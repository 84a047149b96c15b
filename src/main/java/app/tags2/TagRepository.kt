/*
 * Tag store: a Flow of each user's tags, plus suspending lookup by id or name, bulk replacement
 * and removal.
 */
package app.tags2

import app.tags.TagDomain
import kotlinx.coroutines.flow.Flow

interface TagRepository {

    fun observeTags(userId: String): Flow<List<TagDomain>>

    suspend fun findTag(tagId: String): TagDomain?

    suspend fun replaceTags(userId: String, tags: Array<TagDomain>)

    suspend fun removeTag(tagId: String)

    suspend fun findTagByName(gatName: String): TagDomain?
}
