/*
 * Serializable request body sent when registering a device's notification token.
 */
package gateway

import kotlinx.serialization.Serializable

@Serializable
data class RegisterTokenRequestBody(val id: String, val platform: String, val appVersion: String, val installationId: String)
