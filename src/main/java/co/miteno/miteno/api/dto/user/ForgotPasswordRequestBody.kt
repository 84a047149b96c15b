/*
 * Serializable payload carrying only the email address for a forgot-password request.
 */
package co.miteno.miteno.api.dto.user

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequestBody(val email: String)
