/*
 * Serializable key and value entry tied to platform and app identifiers; all fields nullable.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class IntegrationDto(
    val id: String?,
    val platformId: String?,
    val appId: String?,
    val key: String?,
    val value: String?,
)
