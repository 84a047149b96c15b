/*
 * Tags a trip by resolving tag ids through the local repository and handing the tags to the trip
 * tag updater. For normal users only, it then sends each tag through the gateway. Tags whose call
 * throws are enqueued together as one TagTrip operation for that user and trip.
 */
package app.usecase.tags

import app.domain.model.UserSession
import app.favourites.data.TagRepository as TagRepository2
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.tags2.TagRepository
import app.trip.tags.TripTagUpdater
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.first
import logging.Logger2 as AppLogger

class TagTrip(
    private val observeUserSession: ObserveUserSession,
    private val tagsRepository: TagRepository,
    private val legacyTripsTaggerAdapter: TripTagUpdater,
    private val tagsGateway: TagRepository2,
    private val operationQueue: OperationQueue,
) {
    private val logger = AppLogger.forTag("TagTrip")

    @Throws(NotLoggedInException::class)
    suspend operator fun invoke(params: Param) {
        val session = observeUserSession.observe().first()
        // A signed-in session with a null userId also counts as not logged in, which keeps the
        // metadata's userId non-null.
        if (session !is UserSession.SignedIn || session.userId == null) {
            throw NotLoggedInException()
        }
        // Ids with no local tag are dropped silently: three ids with one unknown give two tags.
        val tags = params.tagsIds.mapNotNull { tagId -> tagsRepository.findTag(tagId) }
        logger.log("Trip [${params.tripId}] tagged with ${tags.map { it.name }}.")
        legacyTripsTaggerAdapter.updateTripTags(params.tripId, tags)

        // Other signed-in kinds stop after the local update, with no gateway call or queueing.
        if (session !is UserSession.SignedIn.NormalUser) {
            return
        }

        // An exception marks only that tag as failed and the others are still tried; the filter
        // keeps just the failed ones.
        val tagsThatFailed = tags.filter { tag ->
            try {
                tagsGateway.getTripTag(params.tripId, tag)
                false
            } catch (e: Exception) {
                true
            }
        }
        logger.log("Tagging failed for [${params.tripId}] tags that failed [$tagsThatFailed]")

        if (tagsThatFailed.isNotEmpty()) {
            val metadata = ScheduledOperationMetadata(userId = session.userId, priority = 1)
            operationQueue.enqueue(
                Operation.TagTrip(
                    metadata,
                    tripId = params.tripId,
                    tagsIds = tagsThatFailed.map { it.id }.toSet()
                )
            )
        }
    }

    data class Param(
        val tripId: String,
        val tagsIds: Set<String>,
    )
}
