/*
 * Serializable request body holding the name for a new tag.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateTagRequest(
 val name: String
)
