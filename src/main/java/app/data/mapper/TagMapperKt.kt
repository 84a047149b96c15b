/*
 * Converts tags between domain and entity form. The entity adds a user id that the domain tag does
 * not hold, so the caller supplies it on write and it is dropped on read.
 */
package app.data.mapper

import app.data.local.TagEntity
import app.tags.TagDomain
import app.tags.TagType
import co.miteno.data.sqldelight.entity.TagTypeEntity

fun TagDomain.toTagEntity(userId: String): TagEntity {
    return TagEntity(
        id = id,
        userId = userId,
        name = name,
        type = type.toTagTypeEntity(),
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

fun TagEntity.toTag(): TagDomain {
    return TagDomain(
        id = id,
        name = name,
        type = type.toTagType(),
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * Maps the three tag types to their entity constants one to one. toTagType below is the exact
 * inverse, so the two functions must change together.
 */
fun TagType.toTagTypeEntity(): TagTypeEntity {
    return when (this) {
        TagType.General -> TagTypeEntity.GENERAL
        TagType.BusinessClient -> TagTypeEntity.BUSINESS_CLIENT
        TagType.BusinessPurpose -> TagTypeEntity.BUSINESS_PURPOSE
    }
}

fun TagTypeEntity.toTagType(): TagType {
    return when (this) {
        TagTypeEntity.GENERAL -> TagType.General
        TagTypeEntity.BUSINESS_CLIENT -> TagType.BusinessClient
        TagTypeEntity.BUSINESS_PURPOSE -> TagType.BusinessPurpose
    }
}
