/*
 * Reads and writes a user's tags, mapping rows to TagDomain with toTag and back with toTagEntity.
 * Lookups by id or by name take the user id from the first session value and give null unless that
 * session is SignedIn. Observing and replacing tags use the user id passed in by the caller.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.mapper.toTag
import app.data.mapper.toTagEntity
import app.domain.model.UserSession
import app.tags.TagDomain
import app.tags2.TagRepository
import app.user.usecase.ObserveUserSession
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SqlDelightTagsRepository(
    database: AppDatabase,
    private val observeUserSession: ObserveUserSession,
) : TagRepository {

    private val tagQueries = database.tagQueries

    override suspend fun findTag(tagId: String): TagDomain? {
        // first() suspends until the session flow emits, then uses only that value. A session that
        // is not SignedIn returns null without querying. If the flow completes without emitting,
        // first() throws NoSuchElementException.
        val userId = when (val session = observeUserSession().first()) {
            is UserSession.SignedIn -> session.userId
            else -> return null
        }

        return tagQueries.selectById(
            userId = userId,
            id = tagId
        ).executeAsOneOrNull()?.toTag()
    }

    override suspend fun removeTag(tagId: String) {
        tagQueries.deleteByUserId(tagId)
    }

    override fun observeTags(
        userId: String
    ) : Flow<List<TagDomain>> {
        // Emits a new mapped list each time the tag query is notified of a change. When the user
        // has no tags, the list is empty.
        return tagQueries.selectByUserId(
            userId = userId
        ).asFlow()
            .mapToList().map { list ->
                list.map { it.toTag() }
            }
    }

    override suspend fun replaceTags(
        userId: String,
        tags: Array<TagDomain>
    ) {
        // A single transaction around all inserts means a failing insert rolls back the rows
        // already written in this call. Listeners are notified after the commit, not once per row.
        tagQueries.transaction {
            tags.forEach {
                tagQueries.insert(it.toTagEntity(userId))
            }
        }
    }

    override suspend fun findTagByName(tagName: String): TagDomain? {
        // Follows the same session rule as findTag; the name match is scoped to the signed-in
        // user.
        val currentUser =  when (val session = observeUserSession().first()) {
            is UserSession.SignedIn -> session.userId
            else -> { return null }
        }
        return tagQueries.selectByName(userId = currentUser, name = tagName).executeAsOneOrNull()?.toTag()
    }

}
