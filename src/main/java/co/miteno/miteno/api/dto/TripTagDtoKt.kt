@file:JvmName("TripTagDtoKt")

package co.miteno.miteno.api.dto

import app.tags.TagType as TagCategory
import app.vehicle3.TagType as TripTagTypes

// Unknown tag names fall back to the general category.
fun TripTagDto.toTagCategory(): TagCategory =
	when (tagName) {
		// Matching is on exact apiName strings, so any spelling or case difference falls back to
		// General.
		TagCategory.General.id -> TagCategory.General
		TagCategory.BusinessClient.id -> TagCategory.BusinessClient
		TagCategory.BusinessPurpose.id -> TagCategory.BusinessPurpose
		else -> TagCategory.General
	}
