/*
 * Wire shape of a refill for kotlinx.serialization, where location and the attachment flag may be
 * null and coordinates travel under the keys lat and lng.
 */
package api.gateway

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class RefillDto(
    val id: String,
    val litres: Double,
    val totalCost: Double,
    val pricePerLitre: Double,
    val timestamp: kotlinx.datetime.Instant,
    val location: RefillLocationDto?,
    val odometerKms: Double,
    val vehicleId: String,
    val isAttachmentUploaded: Boolean?
) {
    @Serializable
    data class RefillLocationDto(
        @SerialName("lat") val latitude: Double,
        @SerialName("lng") val longitude: Double
    )
}
