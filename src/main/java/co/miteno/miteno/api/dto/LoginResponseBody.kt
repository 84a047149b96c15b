/*
 * Serializable login reply carrying an id, a ttl, a user id and creation text.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseBody(
    val ttl: Long,
    val userId: String,
    val created: String,
    val id: String,
)
