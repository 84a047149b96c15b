/*
 * Maps a TagType to a ConvertTagTypeDto by copying its id.
 */
@file:JvmName("ConvertTagTypeDtoKt")

package co.miteno.miteno.api.dto

import app.tags.TagType

fun TagType.toConvertTagTypeDto() = ConvertTagTypeDto(newTagType = this.id)
