/*
 * Serializable error body whose error field is a plain string.
 */
package co.miteno.miteno.api.dto.error

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorSimpleResponse(
    val error: String
)
