/*
 * Streams the signed-in user's tags by switching, on each session emission, to the repository's
 * tag flow for that user and cancelling the previous one.
 */
package app.usecase.tags

import app.domain.model.UserSession
import app.tags.TagDomain
import app.tags2.TagRepository
import app.user.usecase.ObserveUserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class ObserveTags(
    private val tagsRepository: TagRepository,
    private val observeUserSession: ObserveUserSession,
) {
    operator fun invoke(): Flow<List<TagDomain>> {
        return observeUserSession.observe().flatMapLatest {
            if (it is UserSession.SignedIn) {
                tagsRepository.observeTags(it.userId)
            } else {
                // emptyFlow emits nothing, so after sign-out collectors get no further list, not
                // an empty one.
                emptyFlow()
            }
        }
    }
}
