/*
 * Request body carrying an adapter serial number, serialized under the JSON key
 * deviceSerialNumber.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateAdapterRequestBodyDto(
    @SerialName("deviceSerialNumber")
    val adapterSerialNumber: String,
)
