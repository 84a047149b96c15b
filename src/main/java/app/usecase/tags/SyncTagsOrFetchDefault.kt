package app.usecase.tags

import app.favourites.data.TagRepository as TagRepository2
import app.tags2.TagRepository

class SyncTagsOrFetchDefault(
    private val fetchUserTags: FetchUserTags,
    private val tagsRepository: TagRepository,
    private val realmTagsRepository: TagRepository,
    private val tagsGateway: TagRepository2,
    private val createBusinessTag: CreateBusinessTag,
) {
    /** The same as [invoke], as the session's Java helpers name it. */
    suspend fun fetchUserTags(userId: String) = invoke(userId)

    suspend operator fun invoke(params: String) {
        // A failed fetch is treated like having no tags, so the business tag still gets created.
        val tags = try {
            fetchUserTags(params = params)
        } catch (e: Exception) {
            emptyList()
        }

        if (tags.isEmpty()) {
            createBusinessTag()
        }

        // Fetch from the gateway only when the user has no tags other than "business".
        if (!tags.all { it.name == "business" }) {
            return
        }

        val allTags = tagsGateway.getAllTags()
        // Both repositories receive the same list for this user.
        tagsRepository.replaceTags(params, allTags.toTypedArray())
        realmTagsRepository.replaceTags(params, allTags.toTypedArray())
    }
}
