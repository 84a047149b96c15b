/*
 * Maps a tag DTO to its domain form by translating the type string and filling in missing
 * timestamps.
 */
package co.miteno.miteno.api.dto

import kotlinx.datetime.Clock
import app.tags.TagDomain
import app.tags.TagType

/**
 * "personal" and any unrecognised type string both become General. A null createdAt or updatedAt
 * becomes the current time, read once per field.
 */
internal fun TagDto.toDomain() = TagDomain(
    id = id,
    name = name,
    type = when (tagType) {
        "business-client" -> TagType.BusinessClient
        "business-purpose" -> TagType.BusinessPurpose
        "personal" -> TagType.General
        else -> TagType.General
    },
    createdAt = createdAt ?: Clock.System.now(),
    updatedAt = updatedAt ?: Clock.System.now(),
)
