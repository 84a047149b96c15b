/*
 * Serializable body carrying a tag type id, which may be null.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConvertTagTypeDto(
    val newTagType: String?
)
