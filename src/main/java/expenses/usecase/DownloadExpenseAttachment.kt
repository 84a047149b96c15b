/*
 * Fetches a record's attachment headers and saves each file name with its URL, one save call per
 * header.
 */
package expenses.usecase

import app.favourites.data.AttachmentRepository

class DownloadExpenseAttachment(
    private val attachmentsGateway: AttachmentRepository
) {
    suspend operator fun invoke(recordId: String) {
        attachmentsGateway.getAttachmentHeaders(recordId).forEach { (fileName, url) ->
            attachmentsGateway.saveAttachmentUrl(recordId, fileName, url)
        }
    }
}
