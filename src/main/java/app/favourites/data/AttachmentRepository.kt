/*
 * Declares suspending calls for transaction attachments: fetching them as a string-to-string map,
 * recording a download URL, uploading a local file to a given URL, and fetching headers by id.
 */
package app.favourites.data

import android.net.Uri
import kotlinx.datetime.Instant

interface AttachmentRepository {
    suspend fun getAttachmentsForTransaction(
        transactionId: String,
        attachmentIds: List<Pair<String, String>>,
        vehicleId: String,
        category: String,
        createdAt: Instant
    ): Map<String, String>

    suspend fun saveAttachmentUrl(transactionId: String, attachmentId: String, downloadUrl: String)
    suspend fun uploadAttachment(fileUri: Uri, uploadUrl: String)
    suspend fun getAttachmentHeaders(id: String): Map<String, String>

}
