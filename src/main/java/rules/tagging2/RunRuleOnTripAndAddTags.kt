/*
 * Tags one stored trip: the rules-based tagger yields tag ids, which are resolved to tags and
 * written through the trip tag updater. Each tag is then passed to the gateway, and those whose
 * call throws are queued together as one TagTrip operation for the signed-in user.
 */
package rules.tagging2

import app.domain.model.UserSession
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.repository.TripHistoryRepository
import app.favourites.data.TagRepository as TagRepository2
import app.tags2.TagRepository
import app.trip.tags.TripTagUpdater
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.first
import logging.Logger2

class RunRuleOnTripAndAddTags(
    private val rulesBasedTagger: RulesBasedTagger,
    private val tripsRepository: TripHistoryRepository,
    private val observeUserSession: ObserveUserSession,
    private val tagsRepository: TagRepository,
    private val legacyTripsTaggerAdapter: TripTagUpdater,
    private val tagsGateway: TagRepository2,
) {

    private val log = Logger2.createLogger("RunRuleOnTripAndAddTags")

    suspend operator fun invoke(
        operationQueue: OperationQueue,
        tripId: String
    ) {
        // An unknown trip id ends the call quietly, before the session is read.
        val trip = tripsRepository.getTripById(tripId) ?: return

        val tagIds = rulesBasedTagger.validateTrip(trip)
        // Only a NormalUser session passes; any other session state throws NotLoggedInException
        // after the tagger has already run.
        val userId = (observeUserSession.observe().first() as? UserSession.SignedIn.NormalUser)?.userId ?: throw NotLoggedInException()

        // Ids the repository cannot resolve are dropped, so they are neither written nor retried.
        val tags = tagIds.mapNotNull { tagId ->
            tagsRepository.findTag(tagId)
        }

        log.info("Trip [${trip.id}] tagged with ${tags.map { it.name }}.")
        legacyTripsTaggerAdapter.updateTripTags(trip.id, tags)

        // Tags whose push through the gateway threw are collected for a retry
        val failed = tags.filter { tag ->
            try {
                tagsGateway.getTripTag(trip.id, tag)
                false
            } catch (e: Exception) {
                // Any exception marks the tag as failed; it is neither logged nor rethrown.
                true
            }
        }

        // This runs even when the failed list is empty.
        log.info("Tagging failed for [${trip.id}] tags that failed [$failed]")
        if (failed.isNotEmpty()) {
            val metadata = ScheduledOperationMetadata(attempts = 1, userId = userId)
            operationQueue.enqueue(
                Operation.TagTrip(
                    metadata = metadata,
                    tripId = trip.id,
                    tagsIds = failed.map { it.id }.toSet()
                )
            )
        }
    }
}
