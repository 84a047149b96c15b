/*
 * Carries out one queued operation by matching its type. Most branches read a record from a local
 * repository and hand it to a gateway, while refill deletion goes straight to the gateway with
 * only the id. A record missing locally stops the operation with NotFoundException. Rule-based
 * tagging gets the queue itself along with the trip id. Trip tagging resolves tag ids locally
 * before sending each tag.
 */
package app.operations

import app.expense.ExpenseRepository
import app.favourites.data.RefillRepository
import app.favourites.data.TagRepository as TagsGateway
import app.favourites.data.TripDetailsRepository
import app.favourites.data.UserRepository as UserGateway
import app.operationqueue.Operation
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.repository.TripRepository
import app.tags.TagDomain
import app.tags2.TagRepository
import app.user.repository.UserRepository
import co.miteno.domain.exceptions.NotFoundException
import co.miteno.domain.exceptions.NotLoggedInException
import expenses.usecase.UploadExpenseAttachment
import rules.tagging2.RunRuleOnTripAndAddTags

class MitenoOperationsExecutor(
        private val refillRepository: ExpenseRepository,
        private val refillsGateway: RefillRepository,

        private val tripDetailsRepository: TripRepository,
        private val tripDetailsGateway: TripDetailsRepository,

        private val diagnosticTroubleCodesRepository: DiagnosticTroubleCodesRepository,
        private val diagnosticTroubleCodesGateway: DiagnosticTroubleCodesGateway,

        private val userRepository: UserRepository,
        private val userGateway: UserGateway,

        private val uploadExpenseAttachment: UploadExpenseAttachment,

        private val runRuleOnTripAndAddTags: RunRuleOnTripAndAddTags,
        private val tagsGateway: TagsGateway,
        private val tagsRepository: TagRepository,
) : OperationExecutor {

    /**
     * Exceptions from repositories, gateways and use cases are not caught here, so they reach the
     * caller of execute.
     */
    @Throws(NotFoundException::class, NotLoggedInException::class)
    override suspend fun execute(operationQueue: OperationQueue, scheduledOperation: Operation) {
        when (scheduledOperation) {

            is Operation.DeleteRefill -> {
                // No local read is needed, since the gateway takes only the record id.
                refillsGateway.deleteRefill(scheduledOperation.recordId)
            }
            is Operation.PutRefill -> {
                // The refill is read through the expense repository, so it must still exist
                // locally when the operation runs.
                val refill = refillRepository.getExpense(scheduledOperation.recordId)
                        ?: throw NotFoundException("Refill does not exit in local database!")
                refillsGateway.saveRefill(refill)
            }
            is Operation.UploadAttachment -> {
                val refill = refillRepository.getExpense(scheduledOperation.recordId)
                        ?: throw NotFoundException("Refill does not exit in local database!")
                // This uses the same lookup as PutRefill, but the loaded expense goes to the
                // attachment uploader instead.
                uploadExpenseAttachment.upload(refill)
            }
            is Operation.PutTripDetailsBatch -> {
                // All listed ids are fetched in one call and saved as one batch, with no not-found
                // check.
                val tripDetails = tripDetailsRepository.getTripDetailsByIds(
                        scheduledOperation.tripDetailsIds.toTypedArray()
                )
                tripDetailsGateway.saveTripDetails(tripDetails)
            }

            is Operation.PutDiagnosticTroubleCode -> {
                val dtc = diagnosticTroubleCodesRepository.getDiagnosticTroubleCode(scheduledOperation.recordId)
                        ?: throw NotFoundException("DiagnosticTroubleCode does not exit in local database!")
                diagnosticTroubleCodesGateway.uploadDiagnosticTroubleCode(dtc)
            }
            is Operation.PutUserProfile -> {
                // The user profile follows the same read-then-send pattern, keyed by recordId.
                val user = userRepository.getUser(scheduledOperation.recordId)
                        ?: throw NotFoundException("User does not exit in local database!")
                userGateway.updateUser(user)
            }

            is Operation.RunRulesBasedTagger -> {
                // The queue is passed through along with the trip id.
                runRuleOnTripAndAddTags.invoke(operationQueue,scheduledOperation.tripId)
            }

            is Operation.TagTrip -> {
                // Tags missing from the local repository are skipped
                val tags = mutableListOf<TagDomain>()
                // For tagsIds [1, 2, 3] where only 1 and 3 are found, tags ends up holding two
                // entries in id order.
                scheduledOperation
                    .tagsIds
                    .forEach { id ->
                        tagsRepository.findTag(id)?.let { tags.add(it) }
                    }
                // Each resolved tag gets its own sequential getTripTag call once all lookups
                // finish, and each result is discarded.
                tags.forEach { tag ->
                    tagsGateway.getTripTag(scheduledOperation.tripId, tag)
                }
            }

        }
    }
}
