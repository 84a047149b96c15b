/*
 * Retrofit interface for attachment transfer: a batch upload of request bodies and a
 * per-transaction download, both as suspend calls that return lists.
 */
package api.gateway

import api.requests.AttachmentUploadRequestBody
import api.responses.AttachmentDownloadResponseBody
import api.responses.AttachmentUploadResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AttachmentService {
    @POST("https://api.service.example/api/attachments/upload-files")
    suspend fun uploadAttachmentFiles(@Body listOfAttachments: List<AttachmentUploadRequestBody>): List<AttachmentUploadResponseBody>

    /**
     * Retrofit substitutes transactionId into the {transactionId} segment of this absolute URL.
     */
    @GET("https://api.service.example/api/attachments/{transactionId}/download-file")
    suspend fun getAttachmentFiles(@Path("transactionId") transactionId: String): List<AttachmentDownloadResponseBody>
}
