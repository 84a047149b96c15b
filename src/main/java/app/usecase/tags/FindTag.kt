/*
 * Returns the current user's tag whose name exactly equals the argument, from the first emitted
 * tag list; null without a user or match.
 */
package app.usecase.tags

import app.tags.TagDomain
import app.tags2.TagRepository
import app.user.usecase.GetCurrentUserUseCase
import kotlinx.coroutines.flow.first

class FindTag(
    private val tagsRepository: TagRepository,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend operator fun invoke(params: String): TagDomain? {
        val userId = getCurrentUser()?.id ?: return null
        val tags = tagsRepository.observeTags(userId).first()
        return tags.orEmpty().find { it.name == params }
    }
}
