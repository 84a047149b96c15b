/*
 * Downloads an expense attachment and reports the result through the view model's captured-image
 * repository. The repository is set to Empty first, then to an Image holding the local file's URI,
 * or to Cancelled when no file is listed or the download throws.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import android.net.Uri
import app.receipt.CapturedImage
import kotlin.coroutines.cancellation.CancellationException

private class DownloadAttachmentCollector(
    private val model: AddExpenseScreenViewModel,
    private val attachmentId: String
) {
    suspend operator fun invoke() {
        // Reset before downloading so the previous image is not shown while this one loads.
        model.capturedImageUriRepository.save(CapturedImage.Empty)
        try {
            model.downloadExpenseAttachment.downloadExpenseAttachment(attachmentId)
            val file = model
                .attachmentsRepository.listAttachments(attachmentId)
                .firstOrNull()?.toFile()
            val uri = file?.let { Uri.fromFile(it) }
            if (uri != null) {
                model.capturedImageUriRepository.save(
                    CapturedImage.Image(
                        uri = uri,
                        serverContentFile = true
                    )
                )
            } else {
                model.capturedImageUriRepository.save(CapturedImage.Cancelled)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not caught by the general handler below and
            // turned into Cancelled.
            throw e
        } catch (e: Exception) {
            model.uiLogger.error("downloadExpenseAttachment", e)
            model.capturedImageUriRepository.save(CapturedImage.Cancelled)
        }
    }

}
