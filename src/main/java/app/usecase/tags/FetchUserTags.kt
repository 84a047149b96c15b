/*
 * Fetches a user's tags from the gateway, writes the same list into both local tag repositories
 * under that user id, then returns it.
 */
package app.usecase.tags

import app.favourites.data.TagRepository as TagsGateway
import app.tags.TagDomain
import app.tags2.TagRepository

class FetchUserTags(
    private val tagsGateway: TagsGateway,
    private val tagsRepository: TagRepository,
    private val realmTagsRepository: TagRepository,
) {
    suspend operator fun invoke(params: String): List<TagDomain> {
        val tags = tagsGateway.getUserTags(params)
        tagsRepository.replaceTags(params, tags.toTypedArray())
        realmTagsRepository.replaceTags(params, tags.toTypedArray())
        return tags
    }
}
