/*
 * Serializable error body that nests a status code, name and message under error.
 */
package co.miteno.miteno.api.dto.error

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(
    val error: Error
) {
    @Serializable
    data class Error(
        val statusCode: Int,
        val name: String,
        val message: String
    )
}
