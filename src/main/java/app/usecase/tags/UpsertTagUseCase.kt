/*
 * Saves a single tag for the current user through the repository's replace operation.
 */
package app.usecase.tags

import app.tags.TagDomain
import app.tags2.TagRepository
import app.user.usecase.GetCurrentUserUseCase

class UpsertTagUseCase(
    private val tagsRepository: TagRepository,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
   suspend operator fun invoke(params: TagDomain) {
        // Returns silently when there is no current user, or when that user has no id.
        val user =  getCurrentUser() ?: return
       val userId = user.id ?: return
       tagsRepository.replaceTags(userId,arrayOf(params))
    }
}
