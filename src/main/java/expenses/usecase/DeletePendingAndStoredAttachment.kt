/*
 * Discards the pending captured image. When a record id is given, it also cancels queued work for
 * that record and deletes its stored attachment.
 */
package expenses.usecase

import app.operationqueue.OperationQueue
import app.receipt.CapturedImage
import app.receipt.CapturedImageSource
import data.attachments.AttachmentsRepository

class DeletePendingAndStoredAttachment(
    private val capturedImageUriRepository: CapturedImageSource,
    private val attachmentsRepository: AttachmentsRepository,
    private val operationQueue: OperationQueue
) {
    suspend operator fun invoke(recordId: String?) {
        capturedImageUriRepository.save(CapturedImage.Cancelled)
        // A null id means there is no stored record, so only the captured image is reset.
        if (recordId == null) return
        operationQueue.cancelByItemId(recordId)
        attachmentsRepository.deleteAttachment(recordId)
    }
}
