/*
 * Uploads the first locally stored attachment for a Fuel record: it asks the gateway for an upload
 * URL keyed by the file's base name, then sends the file there.
 */
package expenses.usecase

import android.net.Uri
import app.favourites.data.AttachmentRepository
import app.io.nameWithoutExtension
import data.attachments.AttachmentsRepository
import fuel.Fuel

class UploadExpenseAttachment(
  private val attachmentsGateway: AttachmentRepository,
  private val attachmentsRepository: AttachmentsRepository,
) {

  suspend fun upload(params: Fuel) {
    val vehicleId = params.id
    // An empty or missing listing throws rather than skipping.
    val picture = attachmentsRepository.listAttachments(vehicleId).firstOrNull()
      ?: throw Exception("Attachments directory for $vehicleId does not exist or is empty!")
    val pictureFile = picture.toFile()
    val uri = pictureFile.nameWithoutExtension() to pictureFile.name
    val attachmentUrl = attachmentsGateway.getAttachmentsForTransaction(
      transactionId = params.id,
      attachmentIds = listOf(uri),
      vehicleId = params.vehicleId,
      category = "refill",
      createdAt = params.date
    )[uri.first] ?: return
    attachmentsGateway.uploadAttachment(Uri.fromFile(pictureFile), attachmentUrl)
  }

  private companion object

}
