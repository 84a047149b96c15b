/*
 * Serializable tag with an id, a name, a raw type string, and nullable creation and update
 * instants.
 */
package co.miteno.miteno.api.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class TagDto(
    val id: String,
    val name: String,
    val tagType: String,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
