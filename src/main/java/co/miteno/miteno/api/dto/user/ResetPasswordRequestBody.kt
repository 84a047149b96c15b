/*
 * Serializable reset-password payload holding a new password and its confirmation; nothing here
 * checks that they match.
 */
package co.miteno.miteno.api.dto.user

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequestBody(val password: String, val confirmation: String)
