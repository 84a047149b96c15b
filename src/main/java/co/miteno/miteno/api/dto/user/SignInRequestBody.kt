/*
 * Serializable sign-in payload pairing an email address with its password.
 */
package co.miteno.miteno.api.dto.user

import kotlinx.serialization.Serializable

@Serializable
data class SignInRequestBody(val email: String, val password: String)
