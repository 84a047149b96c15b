/*
 * Deletes a refill locally first, then remotely. If the remote call fails, a DeleteRefill
 * operation tagged with the current user's id is queued so the delete can run later.
 */
package expenses.usecase

import app.expense.ExpenseRepository
import app.favourites.data.RefillRepository
import app.operationqueue.OperationQueue
import app.operationqueue.Operation as ScheduledOperation
import app.operationqueue.ScheduledOperationMetadata
import app.user.usecase.GetCurrentUserUseCase
import data.attachments.AttachmentsRepository

class DeleteExpense(
    private val refillRepository: ExpenseRepository,
    private val refillsGateway: RefillRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val operationQueue: OperationQueue,
    private val getCurrentUser: GetCurrentUserUseCase
) {
    suspend operator fun invoke(refillId: String) {
        // Without a current user, the method returns before cancelling, deleting or queuing
        // anything.
        val user = getCurrentUser() ?: return

        // Queued operations for this id are cancelled before any deletion, even if the local
        // delete then fails.
        operationQueue.cancelByItemId(refillId)

        // If deleteExpense throws, the attachment delete is skipped, because both run in the same
        // block.
        val localDelete = runCatching {
            refillRepository.deleteExpense(refillId)
            attachmentsRepository.deleteAttachment(refillId)
        }
        // A local failure ends the call, so no remote delete is tried and nothing is queued.
        if (localDelete.isFailure) return

        val remoteDelete = runCatching {
            refillsGateway.deleteRefill(refillId)
        }
        // Schedule the remote delete for later when it fails now
        if (remoteDelete.isFailure) {
            operationQueue.enqueue(
                ScheduledOperation.DeleteRefill(
                    metadata = ScheduledOperationMetadata(
                        userId = user.id,
                        priority = 1
                    ),
                    recordId = refillId
                )
            )
        }
    }
}
