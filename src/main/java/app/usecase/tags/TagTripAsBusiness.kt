/*
 * Tags a trip, given by id, with one fixed tag by delegating to TagTrip. The session check comes
 * first, so a signed-out user fails before any tag lookup or creation.
 */
package app.usecase.tags

import app.domain.model.UserSession
import app.tags2.TagRepository
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.first
import logging.Logger2 as AppLogger

class TagTripAsBusiness(
    private val observeUserSession: ObserveUserSession,
    private val tagsRepository: TagRepository,
    private val tagTrip: TagTrip,
    private val createBusinessTag: CreateBusinessTag,
) {
    private val logger = AppLogger.forTag("TagTripAsBusiness")

    suspend operator fun invoke(params: String) {
        val session = observeUserSession.observe().first()
        if (session !is UserSession.SignedIn) {
            throw NotLoggedInException()
        }
        // If the fixed id is not found locally, the tag from createBusinessTag is used, and its
        // own id is what gets passed on.
        val tag = tagsRepository.findTag(
            tagId = "b5d532b8-1e3b-4cba-a4e2-43aaf712fe3e",
        ) ?: createBusinessTag()
        logger.log("Trip [$params] tagged with $tag.")
        tagTrip(
            params = TagTrip.Param(params, setOf(tag.id))
        )
    }
}
