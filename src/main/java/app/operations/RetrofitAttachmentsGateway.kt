/*
 * Bridges the attachment repository contract to two HTTP services and a local attachments store.
 * Upload metadata goes to the attachment service first and yields upload URLs keyed by attachment
 * id, while the file bytes are sent separately to a given URL. Listing returns download URLs by
 * id, and saving fetches one URL and stores its body locally under the transaction and attachment
 * ids.
 */
package app.operations

import android.net.Uri
import androidx.core.net.toFile
import api.gateway.AttachmentApi
import api.gateway.AttachmentService
import api.requests.AttachmentUploadRequestBody
import app.favourites.data.AttachmentRepository
import data.attachments.AttachmentsRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okio.source
import kotlinx.datetime.Instant

class RetrofitAttachmentsGateway(
    private val attachmentsService: AttachmentService,
    private val uploadAttachmentService: AttachmentApi,
    private val attachmentsRepository: AttachmentsRepository,
) : AttachmentRepository {
    override suspend fun uploadAttachment(fileUri: Uri, uploadUrl: String) {
        // toFile accepts only a file-scheme Uri and throws IllegalArgumentException for others,
        // such as content Uris.
        val file = fileUri.toFile()

        val requestBody = file
            .asRequestBody("image/*".toMediaTypeOrNull())

        uploadAttachmentService.uploadAttachment(uploadUrl, requestBody)
    }

    override suspend fun getAttachmentHeaders(transactionId: String): Map<String, String> {
        // If two entries share an id, associate keeps the later URL.
        return attachmentsService
            .getAttachmentFiles(transactionId)
            .associate { it.id to it.urlToDownload }
    }

    override suspend fun saveAttachmentUrl(
        transactionId: String,
        attachmentId: String,
        downloadUrl: String
    ) {
        val response = uploadAttachmentService.downloadAttachment(downloadUrl)

        // A null body, for example on an error response, skips the save without raising an error.
        response.body()?.also {
            attachmentsRepository.saveAttachment(it.source().inputStream().source(), transactionId, attachmentId)
        }
    }

    override suspend fun getAttachmentsForTransaction(
        transactionId: String,
        attachmentIds: List<Pair<String, String>>,
        vehicleId: String,
        category: String,
        createdAt: Instant
    ): Map<String, String> {
        // Each pair is read as (id, file name), and the id is sent both as the attachment id and
        // as its name.
        val requestBody = attachmentIds.map { (id, name) ->
            AttachmentUploadRequestBody(
                id = id,
                transactionId = transactionId,
                vehicleId = vehicleId,
                name = id,
                filename = name,
                category = category,
                createdAt = createdAt,
            )
        }

        return attachmentsService
            .uploadAttachmentFiles(requestBody)
            .associate { it.id to it.urlToUpload }
    }
}
