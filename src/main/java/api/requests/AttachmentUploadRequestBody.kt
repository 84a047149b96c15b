/*
 * Holds an attachment upload's metadata, tied to a transaction and a vehicle, as a payload
 * serialized with kotlinx.serialization.
 */
package api.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * The filename property is written under the JSON key fileName, and createdAt is serialized as an
 * ISO-8601 string.
 */
@Serializable
@SerialName(value = "co.miteno.miteno.api.requests.AttachmentUploadRequestBody")
data class AttachmentUploadRequestBody(
    val id: String,
    val transactionId: String,
    val vehicleId: String,
    val name: String,
    @SerialName(value = "fileName")
    val filename: String,
    val category: String,
    val createdAt: Instant
)
