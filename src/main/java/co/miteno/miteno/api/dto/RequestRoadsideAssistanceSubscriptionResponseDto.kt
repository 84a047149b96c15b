/*
 * Response whose JSON key hostedPageURL is read into the Kotlin property paymentURL.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestRoadsideAssistanceSubscriptionResponseDto(
    @SerialName("hostedPageURL")
    val paymentURL: String?
)
