/*
 * Serializable request carrying vehicle registration, colour and phone for roadside assistance.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class RequestRoadsideAssistanceSubscriptionDto(
    val vehicleRegistration: String?,
    val colour: String?,
    val phone: String?
)
