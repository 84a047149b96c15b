/*
 * Stores the latest captured image as an attachment of the given refill. It opens the image uri as
 * an okio source and passes it to the attachments repository under a freshly generated id.
 */
package expenses.usecase

import android.content.Context
import app.receipt.CapturedImage
import app.receipt.CapturedImageSource
import data.attachments.AttachmentsRepository
import kotlinx.coroutines.flow.first
import java.util.UUID
import okio.source
import logging.Logger2 as AppLogger

class SaveCapturedImageAsAttachment(
    private val capturedImageUriRepository: CapturedImageSource,
    private val attachmentsRepository: AttachmentsRepository,
    private val context: Context
) {
    private val logger = AppLogger.withTag("SaveCapturedImageAsAttachment")

    suspend operator fun invoke(refillId: String) {
        val imageUri = capturedImageUriRepository.observe().first()
        // Returns early, only logging, when there is no image or the image is already marked
        // saved.
        if (imageUri !is CapturedImage.Image || imageUri.saved) {
            logger.warn("No image selected!")
            return
        }

        val uri = imageUri.uri
        val attachmentStream = context.applicationContext.contentResolver
            .openInputStream(uri)
            ?.source()

        // A null stream means the resolver could not open the uri; the call logs and stops without
        // saving.
        if (attachmentStream == null) {
            logger.error("Cannot open input stream for $uri")
            return
        }

        // Each call generates a new random attachment id.
        val attachmentUuid = UUID.randomUUID().toString()
        attachmentsRepository.saveAttachment(
            source = attachmentStream,
            transactionId = refillId,
            attachmentId = attachmentUuid,
        )
    }
}
