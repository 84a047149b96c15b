/*
 * Syncs tags, or fetches defaults, for the session user's id on initialize; tearDown has no
 * cleanup.
 */
package app.session

import app.usecase.tags.SyncTagsOrFetchDefault
import app.user.User

class TagSyncInitializer(
    private val syncTagsOrFetchDefault: SyncTagsOrFetchDefault
) : UserSessionInitializer {
    override suspend fun initialize(userDomain: User) {
        syncTagsOrFetchDefault(userDomain.userId)
    }

    override suspend fun tearDown() = Unit
}
