/*
 * Creates a user tag once its name passes two checks: it must not be "business" and must not
 * already be in the user's current tag list. The tag is then stored in both repositories and
 * returned. Demo sessions build the tag locally from a random UUID and the current time. Other
 * sessions obtain it from the gateway on the IO dispatcher. A missing session or tag list throws
 * before anything is written.
 */
package app.usecase.tags

import app.domain.model.UserSession
import app.favourites.data.TagRepository as TagsGateway
import app.tags.TagDomain
import app.tags.TagType
import app.tags2.TagRepository
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.ItemAlreadyExistException
import co.miteno.domain.exceptions.NotFoundException
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import java.util.UUID

class CreateTag(
    private val tagsRepository: TagRepository,
    private val realmTagsRepository: TagRepository,
    private val observeUserSession: ObserveUserSession,
    private val tagsGateway: TagsGateway,
    private val logger: logging.Logger2 = logging.Logger2.AppLogger.create("CreateTag"),
) {
    data class Param(val tagName: String, val tagType: TagType)

    suspend operator fun invoke(params: Param): TagDomain {
        val userSession = observeUserSession.observe()
            .first() as? UserSession.SignedIn
            ?: throw NotLoggedInException()

        /**
         * Only the first emission of the user's tags is read, and a null list throws
         * NotFoundException before any tag is built.
         */
        val tagsList = tagsRepository.observeTags(userId = userSession.userId).first()
            ?: throw NotFoundException("Cannot load tags list.")

        /**
         * "business" is reserved for the tag CreateBusinessTag writes, so it is rejected even when
         * absent from the list. Both checks compare names exactly, so "Business" would pass.
         */
        val existingBusinessTag = params.tagName == "business"
        val existingTagName = tagsList.any { it.name == params.tagName }

        if (existingBusinessTag || existingTagName) {
            throw ItemAlreadyExistException("Tag already exist!")
        }

        val tagDomain = try {
            // Demo users get a locally generated tag; everyone else creates it through the gateway.
            when (userSession) {
                is UserSession.SignedIn.DemoUser -> {
                    val _now = Clock.System.now()

                    TagDomain(
                        id = UUID.randomUUID().toString(),
                        name = params.tagName,
                        type = params.tagType,
                        createdAt = _now,
                        updatedAt = _now,
                    )
                }

                else -> withContext(Dispatchers.IO) {
                    tagsGateway.getTagByName(
                        tagName = params.tagName,
                        tagType = params.tagType,
                    )
                }
            }
        } catch (ex: Throwable) {
            // Logging and then rethrowing hands the caller the original exception, and nothing
            // reaches either repository.
            logger.error(message = "createTag", throwable = ex)
            throw ex
        }

        /**
         * Both stores receive the same instance in the same order as CreateBusinessTag. If the
         * first write throws, the second never runs.
         */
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
