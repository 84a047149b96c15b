/*
 * Serializable reply body giving a download URL for one attachment.
 */
package api.responses

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentDownloadResponseBody(
    val id: String,
    val fileName: String?,
    val urlToDownload: String
)
