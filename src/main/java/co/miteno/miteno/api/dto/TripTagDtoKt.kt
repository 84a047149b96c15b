@file:JvmName("TripTagDtoKt")

package co.miteno.miteno.api.dto

import tags.TagCategory
import app.vehicle3.TagType as TripTagTypes

// Unknown tag names fall back to the general category.
fun TripTagDto.toTagCategory(): TagCategory =
	when (tagName) {
		// Matching is on exact apiName strings, so any spelling or case difference falls back to
		// General.
		TripTagTypes.Type.GENERAL.apiName -> TagCategory.General
		TripTagTypes.Type.BUSINESS_CLIENT.apiName -> TagCategory.BusinessClient
		TripTagTypes.Type.BUSINESS_PURPOSE.apiName -> TagCategory.BusinessPurpose
		else -> TagCategory.General
	}
