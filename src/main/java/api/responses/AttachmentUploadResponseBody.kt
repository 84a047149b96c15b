/*
 * Serializable reply body giving an upload URL for one attachment.
 */
package api.responses

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentUploadResponseBody(
    val id: String,
    val urlToUpload: String
)
