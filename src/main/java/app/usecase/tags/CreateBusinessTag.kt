/*
 * Builds the fixed "business" tag for the signed-in user, writes it to both tag repositories under
 * the same user id and returns it. The session is read once from its first emission, and anything
 * other than SignedIn throws NotLoggedInException before any write.
 */
package app.usecase.tags

import app.domain.model.UserSession
import app.tags.TagDomain
import app.tags.TagType
import app.tags2.TagRepository
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

class CreateBusinessTag(
    private val tagsRepository: TagRepository,
    private val realmTagsRepository: TagRepository,
    private val observeUserSession: ObserveUserSession,
) {

    suspend operator fun invoke(): TagDomain {
        val userSession = observeUserSession()
            .first() as? UserSession.SignedIn
            ?: throw NotLoggedInException()

        // One timestamp feeds both fields, so the new tag always has createdAt equal to updatedAt.
        val _now = Clock.System.now()

        val tagDomain = TagDomain(
            id = "b5d532b8-1e3b-4cba-a4e2-43aaf712fe3e",
            name = "business",
            type = TagType.General,
            createdAt = _now,
            updatedAt = _now,
        )

        tagsRepository.replaceTags(
            userId = userSession.userId,
            tags = arrayOf(tagDomain),
        )

        realmTagsRepository.replaceTags(
            userId = userSession.userId,
            tags = arrayOf(tagDomain),
        )

        return tagDomain
    }
}
